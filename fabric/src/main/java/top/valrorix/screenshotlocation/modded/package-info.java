@NullMarked
package top.valrorix.screenshotlocation.modded;

import org.jspecify.annotations.NullMarked;
