/**
 * Treats types in this mixin package as non-null unless annotated otherwise.
 */
@NullMarked
package top.valrorix.screenshotlocation.modded.version.mixin;

import org.jspecify.annotations.NullMarked;
