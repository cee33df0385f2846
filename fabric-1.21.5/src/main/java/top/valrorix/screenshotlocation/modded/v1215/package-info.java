/**
 * Types in this package default to non-null under JSpecify.
 */
@NullMarked
package top.valrorix.screenshotlocation.modded.v1215;

import org.jspecify.annotations.NullMarked;
