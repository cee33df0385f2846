@NullMarked
package top.valrorix.screenshotlocation.fabric;

import org.jspecify.annotations.NullMarked;
