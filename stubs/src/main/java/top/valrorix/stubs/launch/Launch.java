// The start, standing in for the game's launcher and the mod loaders (none is served): reads the
// mod's metadata from the class path, applies its mixin config with the real Mixin and MixinExtras,
// and hands over to the stand-in game, loaded with the mod through a transforming class loader.
package top.valrorix.stubs.launch;

import blue.endless.jankson.Jankson;
import blue.endless.jankson.JsonArray;
import blue.endless.jankson.JsonObject;

import com.llamalad7.mixinextras.MixinExtrasBootstrap;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

import org.objectweb.asm.ClassReader;
import org.objectweb.asm.tree.AnnotationNode;
import org.objectweb.asm.tree.ClassNode;
import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.launch.platform.container.ContainerHandleVirtual;
import org.spongepowered.asm.launch.platform.container.IContainerHandle;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.Mixins;
import org.spongepowered.asm.mixin.transformer.IMixinTransformer;
import org.spongepowered.asm.mixin.transformer.IMixinTransformerFactory;
import org.spongepowered.asm.service.IClassBytecodeProvider;
import org.spongepowered.asm.service.IClassProvider;
import org.spongepowered.asm.service.IClassTracker;
import org.spongepowered.asm.service.IGlobalPropertyService;
import org.spongepowered.asm.service.IMixinAuditTrail;
import org.spongepowered.asm.service.IPropertyKey;
import org.spongepowered.asm.service.ITransformerProvider;
import org.spongepowered.asm.service.MixinService;
import org.spongepowered.asm.service.MixinServiceAbstract;

public final class Launch {
	private static final ClassLoader APP = Launch.class.getClassLoader();
	// Given by the parent, so that Mixin, its libraries and this start exist once
	private static final Pattern SHARED = Pattern.compile("(java|javax|jdk|sun|org\\.spongepowered|org\\.objectweb\\.asm|com\\.llamalad7\\.mixinextras|com\\.google|top\\.valrorix\\.stubs\\.launch)\\.");
	private static final ClassLoader LOADER = new Loader();
	private static IMixinTransformer transformer;

	private Launch() {}

	/** Arguments: [--gameDir DIR], default "run". */
	public static void main(final String[] args) throws Exception {
		final File gameDirectory = new File(args.length > 1 && args[0].equals("--gameDir") ? args[1] : "run");
		final String mixinConfig;
		final String modClass;
		final URL fabric = APP.getResource("fabric.mod.json");
		if (fabric != null) {
			final JsonObject mod = Jankson.builder().build().load(fabric.openStream());
			// Only the first mixin config in the list is applied, whereas Fabric Loader applies
			// every one listed.
			mixinConfig = mod.get(JsonArray.class, "mixins").getString(0, "");
			// Only the first client entrypoint is taken, whereas Fabric Loader runs all of them,
			// after the main entrypoints, which this start does not read.
			modClass = mod.recursiveGet(JsonArray.class, "entrypoints.client").getString(0, "");
		} else {
			final URL neoforge = APP.getResource("META-INF/neoforge.mods.toml");
			final String toml = new String(neoforge.openStream().readAllBytes(), StandardCharsets.UTF_8);
			// Only the config of the first [[mixins]] block is read, whereas FML applies each
			// block.
			mixinConfig = tomlString(toml.substring(toml.indexOf("[[mixins]]")), "config");
			// The mod's classes lie two folders above META-INF/neoforge.mods.toml
			modClass = modClass(Path.of(neoforge.toURI()).getParent().getParent(), tomlString(toml, "modId"));
		}

		System.setProperty("mixin.service", Service.class.getName());
		MixinBootstrap.init();
		transformer = ((Service) MixinService.getService()).createTransformer();
		MixinExtrasBootstrap.init();
		Mixins.addConfiguration(mixinConfig);
		// The side is fixed to client, whereas the real loaders take it from the game that is
		// running.
		MixinEnvironment.getDefaultEnvironment().setSide(MixinEnvironment.Side.CLIENT);
		final Method gotoPhase = MixinEnvironment.class.getDeclaredMethod("gotoPhase", MixinEnvironment.Phase.class);
		gotoPhase.setAccessible(true);
		gotoPhase.invoke(null, MixinEnvironment.Phase.INIT);
		gotoPhase.invoke(null, MixinEnvironment.Phase.DEFAULT);

		Thread.currentThread().setContextClassLoader(LOADER);
		LOADER.loadClass("net.minecraft.client.Minecraft").getMethod("run", String.class, File.class).invoke(null, modClass, gameDirectory);
	}

	private static String tomlString(final String toml, final String key) {
		final Matcher matcher = Pattern.compile(key + "\\s*=\\s*\"([^\"]*)\"").matcher(toml);
		if (!matcher.find()) {
			throw new IllegalStateException("neoforge.mods.toml has no " + key);
		}
		return matcher.group(1);
	}

	// As FML does, finds the class annotated @Mod(modId) without loading any class
	private static String modClass(final Path root, final String modId) throws IOException {
		try (Stream<Path> files = Files.walk(root)) {
			for (final Path file : (Iterable<Path>) files.filter(path -> path.toString().endsWith(".class"))::iterator) {
				final ClassNode node = new ClassNode();
				new ClassReader(Files.readAllBytes(file)).accept(node, ClassReader.SKIP_CODE);
				for (final AnnotationNode annotation : node.visibleAnnotations == null ? List.<AnnotationNode>of() : node.visibleAnnotations) {
					// ASM gives annotation values as name, value pairs, hence the index plus one.
					// The annotation's dist is not checked, whereas FML skips a @Mod class that is
					// not meant for the running side.
					if (annotation.desc.equals("Lnet/neoforged/fml/common/Mod;") && modId.equals(annotation.values.get(annotation.values.indexOf("value") + 1))) {
						return node.name.replace('/', '.');
					}
				}
			}
		}
		throw new IllegalStateException("No class is annotated @Mod(\"" + modId + "\")");
	}

	private static byte[] classBytes(final String name) throws ClassNotFoundException {
		try (InputStream in = APP.getResourceAsStream(name.replace('.', '/') + ".class")) {
			if (in == null) {
				throw new ClassNotFoundException(name);
			}
			return in.readAllBytes();
		} catch (IOException e) {
			throw new ClassNotFoundException(name, e);
		}
	}

	/** Defines the game, the mod and their libraries itself, each passed through Mixin. */
	private static final class Loader extends ClassLoader {
		Loader() {
			super(APP);
		}

		@Override
		protected Class<?> loadClass(final String name, final boolean resolve) throws ClassNotFoundException {
			if (SHARED.matcher(name).lookingAt()) {
				return super.loadClass(name, resolve);
			}
			synchronized (this.getClassLoadingLock(name)) {
				Class<?> loaded = this.findLoadedClass(name);
				if (loaded == null) {
					final byte[] bytes = transformer.transformClassBytes(name, name, classBytes(name));
					loaded = this.defineClass(name, bytes, 0, bytes.length);
				}
				return loaded;
			}
		}
	}

	/** Mixin's own services need LaunchWrapper or ModLauncher; this one serves the loader above. */
	public static final class Service extends MixinServiceAbstract implements IClassProvider, IClassBytecodeProvider {
		IMixinTransformer createTransformer() {
			return this.getInternal(IMixinTransformerFactory.class).createTransformer();
		}

		@Override
		public String getName() {
			return "ScreenshotLocationStart";
		}

		@Override
		public boolean isValid() {
			return true;
		}

		@Override
		public IClassProvider getClassProvider() {
			return this;
		}

		@Override
		public IClassBytecodeProvider getBytecodeProvider() {
			return this;
		}

		@Override
		public ITransformerProvider getTransformerProvider() {
			return null;
		}

		@Override
		public IClassTracker getClassTracker() {
			return null;
		}

		@Override
		public IMixinAuditTrail getAuditTrail() {
			return null;
		}

		@Override
		public Collection<String> getPlatformAgents() {
			return List.of();
		}

		@Override
		public IContainerHandle getPrimaryContainer() {
			return new ContainerHandleVirtual(this.getName());
		}

		@Override
		public InputStream getResourceAsStream(final String name) {
			return APP.getResourceAsStream(name);
		}

		@Override
		@SuppressWarnings("deprecation")
		public URL[] getClassPath() {
			return new URL[0];
		}

		@Override
		public Class<?> findClass(final String name) throws ClassNotFoundException {
			return Class.forName(name, true, LOADER);
		}

		@Override
		public Class<?> findClass(final String name, final boolean initialize) throws ClassNotFoundException {
			return Class.forName(name, initialize, LOADER);
		}

		@Override
		public Class<?> findAgentClass(final String name, final boolean initialize) throws ClassNotFoundException {
			return Class.forName(name, initialize, APP);
		}

		@Override
		public ClassNode getClassNode(final String name) throws ClassNotFoundException {
			return this.getClassNode(name, true, 0);
		}

		@Override
		public ClassNode getClassNode(final String name, final boolean runTransformers) throws ClassNotFoundException {
			return this.getClassNode(name, runTransformers, 0);
		}

		@Override
		public ClassNode getClassNode(final String name, final boolean runTransformers, final int readerFlags) throws ClassNotFoundException {
			// runTransformers is ignored and the class is read as it is on the class path, whereas
			// Mixin's LaunchWrapper service runs its transformers when it is true.
			final ClassNode node = new ClassNode();
			new ClassReader(classBytes(name)).accept(node, readerFlags);
			return node;
		}
	}

	/** Mixin keeps its global properties here; a map is all it needs. */
	public static final class Properties implements IGlobalPropertyService {
		private final Map<IPropertyKey, Object> values = new HashMap<>();

		private record Key(String name) implements IPropertyKey {}

		@Override
		public IPropertyKey resolveKey(final String name) {
			return new Key(name);
		}

		@Override
		@SuppressWarnings("unchecked")
		public <T> T getProperty(final IPropertyKey key) {
			return (T) this.values.get(key);
		}

		@Override
		public void setProperty(final IPropertyKey key, final Object value) {
			this.values.put(key, value);
		}

		@Override
		@SuppressWarnings("unchecked")
		public <T> T getProperty(final IPropertyKey key, final T defaultValue) {
			return (T) this.values.getOrDefault(key, defaultValue);
		}

		@Override
		public String getPropertyString(final IPropertyKey key, final String defaultValue) {
			return String.valueOf(this.values.getOrDefault(key, defaultValue));
		}
	}
}
