/**
 * Makes type uses in this package non-null by default, per JSpecify.
 */
@NullMarked
package top.valrorix.screenshotlocation.neoforge;

import org.jspecify.annotations.NullMarked;
