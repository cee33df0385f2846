/*
 * Tests the common setup against config files in a JUnit temporary folder, found through the
 * configPath system property. A first start writes a commented default and leaves location null,
 * and a chosen profile has its expressions expanded. A missing profile or a folder that cannot be
 * made sets location back to null. The profile property is cleared after each test because system
 * properties outlive a test and would steer the next initialize.
 */
package top.valrorix.screenshotlocation.common;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dev.dirs.UserDirectories;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ScreenshotLocationCommonTest {
	@TempDir
	Path dir;

	@AfterEach
	void clearProfile() {
		System.clearProperty("top.valrorix.screenshotlocation.profile");
	}

	@Test
	void firstStartWritesDefaultsAndStaysDisabled() throws Exception {
		// No config file is written beforehand, so the main.json5 read below can only have come
		// from initialize.
		System.setProperty("top.valrorix.screenshotlocation.configPath", this.dir.resolve("config").toString());
		ScreenshotLocationCommon.initialize();

		final String written = Files.readString(this.dir.resolve("config/main.json5"));
		assertTrue(written.contains("// Enables screenshot-location. Default: false"));
		assertTrue(written.contains("\"enabled\": false"));
		assertTrue(written.contains("\"main\": \"${pictureDir}/Screenshots/Minecraft/${env:INST_NAME}\""));
		assertNull(ScreenshotLocationCommon.location);
	}

	@Test
	void profilePropertyChoosesAndExpressionsResolve() throws Exception {
		final Path config = Mods.config(this.dir, true, "unused");
		Files.writeString(config.resolve("main.json5"), "{configVersion: 1, enabled: true, profiles: {test: \"${jvm:test.dir}/${pictureDir}/${env:HOME}/${env:SCREENSHOT_LOCATION_UNSET}/${templateDir}\"}}");
		System.setProperty("test.dir", this.dir.toString());
		System.setProperty("top.valrorix.screenshotlocation.profile", "test");
		ScreenshotLocationCommon.initialize();

		// Traced: ${jvm:test.dir} gives the temp folder, ${pictureDir} the user's pictures folder
		// and ${env:HOME} the HOME variable, while the unset variable and ${templateDir} each
		// become the text null.
		final Path expected = Path.of(this.dir + "/" + UserDirectories.get().pictureDir + "/" + System.getenv("HOME") + "/null/null");
		assertEquals(expected, ScreenshotLocationCommon.location);
		assertTrue(Files.isDirectory(expected));
	}

	@Test
	void failuresFallBackToTheGameFolder() throws Exception {
		Mods.config(this.dir, true, this.dir.resolve("shots").toString());
		ScreenshotLocationCommon.initialize();
		assertEquals(this.dir.resolve("shots"), ScreenshotLocationCommon.location);

		// No profile of this name is in the file, so location returns to null although the
		// previous call had set it.
		System.setProperty("top.valrorix.screenshotlocation.profile", "missing");
		ScreenshotLocationCommon.initialize();
		assertNull(ScreenshotLocationCommon.location);
		System.clearProperty("top.valrorix.screenshotlocation.profile");

		ScreenshotLocationCommon.initialize();
		assertEquals(this.dir.resolve("shots"), ScreenshotLocationCommon.location);
		// A regular file stands where a parent folder is needed, so the folder cannot be created,
		// and the last assertion shows nothing was made.
		Files.writeString(this.dir.resolve("file"), "");
		Mods.config(this.dir, true, this.dir.resolve("file/shots").toString());
		ScreenshotLocationCommon.initialize();
		assertNull(ScreenshotLocationCommon.location);
		assertFalse(Files.exists(this.dir.resolve("file/shots")));
	}

	@Test
	void loadThrowsWithoutProvider() {
		assertThrows(RuntimeException.class, () -> ScreenshotLocationCommon.load(Runnable.class));
	}
}
