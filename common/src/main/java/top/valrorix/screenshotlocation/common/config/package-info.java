@NullMarked
package top.valrorix.screenshotlocation.common.config;

import org.jspecify.annotations.NullMarked;
