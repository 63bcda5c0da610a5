// Stand-in for Minecraft 1.21.4's MessageSignatureData (intermediary class_7469): a chat signature; only its type is used here.
package net.minecraft;

public class class_7469 {
}
