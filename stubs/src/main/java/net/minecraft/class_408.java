// Stand-in for Minecraft 1.21.4's ChatScreen (intermediary class_408): the chat input line; Enter sends it as a message or, after "/", a command.
package net.minecraft;

/**
 * Unlike the game's chat screen, this has no history browsing or command suggestions; other keys
 * only edit the line.
 */
public class class_408 extends class_437 {
    private final String originalChatText;
    protected class_342 field_2382; // chatField

    public class_408(String originalChatText) {
        super(class_2561.method_43471("chat_screen.title"));
        this.originalChatText = originalChatText;
    }

    @Override
    protected void method_25426() {
        field_2382 = new class_342(field_22787.field_1772, 4, field_22790 - 12, field_22789 - 4, 12, class_2561.method_43471("chat.editBox"));
        field_2382.method_1852(originalChatText);
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        context.method_25294(2, field_22790 - 14, field_22789 - 2, field_22790 - 2, field_22787.field_1690.method_19344(Integer.MIN_VALUE));
        context.method_51433(field_22787.field_1772, field_2382.method_1882(), 4, field_22790 - 12, 0xFFE0E0E0, true);
    }

    // Enter (GLFW 257, keypad 335) sends the line and closes the screen; other keys edit the line.
    @Override
    public boolean method_25404(int keyCode, int scanCode, int modifiers) {
        if (super.method_25404(keyCode, scanCode, modifiers)) return true;
        if (keyCode == 257 || keyCode == 335) {
            method_44056(field_2382.method_1882(), true);
            field_22787.method_1507(null);
            return true;
        }
        return field_2382.method_25404(keyCode, scanCode, modifiers);
    }

    @Override
    public boolean method_25400(char chr, int modifiers) {
        return field_2382.method_25400(chr, modifiers);
    }

    @Override
    public boolean method_25421() {
        return false;
    }

    /**
     * addToHistory is ignored; the game then adds the line to chat history.
     */
    public void method_44056(String chatText, boolean addToHistory) {
        chatText = chatText.trim().replaceAll("\\s+", " ");
        if (chatText.length() > 256) chatText = chatText.substring(0, 256);
        if (chatText.isEmpty()) return;
        if (chatText.startsWith("/")) field_22787.field_1724.field_3944.method_45730(chatText.substring(1));
        else field_22787.field_1724.field_3944.method_45729(chatText);
    }
}
