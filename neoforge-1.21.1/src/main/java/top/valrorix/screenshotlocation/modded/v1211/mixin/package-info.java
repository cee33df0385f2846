/**
 * Makes type uses in this package non-null by default, per JSpecify.
 */
@NullMarked
package top.valrorix.screenshotlocation.modded.v1211.mixin;

import org.jspecify.annotations.NullMarked;
