// Stand-in for Fabric Loader's EnvType: the client or server side.
package net.fabricmc.api;

public enum EnvType {
    CLIENT, SERVER
}
