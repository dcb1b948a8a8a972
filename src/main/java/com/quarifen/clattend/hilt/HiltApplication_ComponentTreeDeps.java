package com.quarifen.clattend.hilt;

/**
 * Empty marker class, which carries no members or behavior.
 */
public final class HiltApplication_ComponentTreeDeps {
}
