/**
 * Makes types in the mixin package non-null by default under JSpecify.
 */
@NullMarked
package top.valrorix.screenshotlocation.fabric.v1215.mixin;

import org.jspecify.annotations.NullMarked;
