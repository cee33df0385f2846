// Stand-in for FML's mod container (not served): the mod takes one and uses none of it.
package net.neoforged.fml;

public class ModContainer {
}
