@NullMarked
package top.valrorix.screenshotlocation.common;

import org.jspecify.annotations.NullMarked;
