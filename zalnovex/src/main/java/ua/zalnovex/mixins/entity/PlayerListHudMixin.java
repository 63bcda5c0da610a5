/*
 * Alters the player list overlay. When TabPlus shows all players, it draws its own list and
 * cancels the vanilla one; otherwise it tints rows of friended players and lets TabPlus decide
 * whether heads are shown. When NameProtect is on, it swaps the real name for the fake one in each
 * displayed name. The tint relies on per-call state: HEAD snapshots the entries, an inject before
 * the fill of ordinal 2 advances currentRow, the redirected fill picks the entry at that row, and
 * RETURN clears both.
 */
package ua.zalnovex.mixins.entity;

import java.util.List;

import net.minecraft.class_2561;
import net.minecraft.class_266;
import net.minecraft.class_269;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_355;
import net.minecraft.class_5250;
import net.minecraft.class_640;
import net.minecraft.class_7417;
import net.minecraft.class_8828;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.ModifyVariable;
import org.spongepowered.asm.mixin.injection.Redirect;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

import ua.zalnovex.Client;
import ua.zalnovex.api.interfaces.QuickImports;
import ua.zalnovex.client.modules.impl.other.NameProtect;
import ua.zalnovex.client.modules.impl.other.TabPlus;

@Mixin(class_355.class)
public abstract class PlayerListHudMixin implements QuickImports {

    @Shadow protected abstract List<class_640> method_48213();

    @Unique private List<class_640> cachedEntries;
    /**
     * -1 means no row yet; the advance before the first row's fill makes it 0, the index of the
     * first entry.
     */
    @Unique private int currentRow = -1;

    @Inject(method = "render", at = @At("HEAD"), cancellable = true)
    private void onRenderHead(class_332 context, int scaledWindowWidth, class_269 scoreboard,
                              class_266 objective, CallbackInfo ci) {
        TabPlus tabPlus = Client.getInstance().getModuleManager().get(TabPlus.class);
        // In this branch cachedEntries is not set and the vanilla body is skipped, so the fill
        // hooks below do not run for this call.
        if (tabPlus != null && tabPlus.isEnabled() && tabPlus.showAllPlayers.isEnabled()) {
            int scaledHeight = class_310.method_1551().method_22683().method_4502();
            tabPlus.renderPlayerList(context, scaledWindowWidth, scaledHeight, scoreboard,
                    objective, (class_355)(Object)this);
            ci.cancel();
            return;
        }
        // Snapshot of entries for this render call; redirectFill indexes it by currentRow.
        // currentRow is reset to -1 here and on return.
        cachedEntries = this.method_48213();
        currentRow = -1;
    }

    @Inject(method = "render",
            at = @At(value = "INVOKE",
                    target = "Lnet/minecraft/client/gui/DrawContext;fill(IIIII)V",
                    ordinal = 2))
    private void advanceRow(class_332 context, int scaledWindowWidth, class_269 scoreboard,
                            class_266 objective, CallbackInfo ci) {
        // currentRow увеличивается каждый раз когда рисуется фон
        currentRow++;
    }

    @Redirect(method = "render",
            at = @At(value = "INVOKE",
                    target = "Lnet/minecraft/client/gui/DrawContext;fill(IIIII)V",
                    ordinal = 2))
    private void redirectFill(class_332 context, int x1, int y1, int x2, int y2, int color) {
        // The bounds check covers the -1 start and any fill calls beyond the snapshot size, which
        // keep the vanilla colour.
        if (currentRow >= 0 && currentRow < cachedEntries.size()) {
            class_640 entry = cachedEntries.get(currentRow);
            if (entry != null && entry.method_2966() != null) {
                String playerName = entry.method_2966().getName();
                if (Client.getInstance().getFriendManager().isFriend(playerName)) {
                    int greenBackground = 1073807104;
                    // The row is filled with greenBackground in place of the vanilla colour, and
                    // the return skips the vanilla-colour fill.
                    context.method_25294(x1, y1, x2, y2, greenBackground);
                    return;
                }
            }
        }
        context.method_25294(x1, y1, x2, y2, color);
    }

    @Inject(method = "render", at = @At("RETURN"))
    private void clearCache(class_332 context, int scaledWindowWidth, class_269 scoreboard,
                            class_266 objective, CallbackInfo ci) {
        cachedEntries = null;
        currentRow = -1;
    }

    /**
     * Replaces the boolean local of ordinal 0 when render stores it: if TabPlus is enabled but not
     * showing all players, its showHeads option decides; otherwise the vanilla value is kept.
     */
    @ModifyVariable(method = "render", at = @At("STORE"), ordinal = 0)
    private boolean modifyShowHeads(boolean vanillaShowHeads) {
        TabPlus tabPlus = Client.getInstance().getModuleManager().get(TabPlus.class);
        if (tabPlus != null && tabPlus.isEnabled() && !tabPlus.showAllPlayers.isEnabled()) {
            return tabPlus.showHeads.isEnabled();
        }
        return vanillaShowHeads;
    }

    @Inject(method = "getPlayerName", at = @At("RETURN"), cancellable = true)
    private void adaptivevisuals$replaceTabName(class_640 entry, CallbackInfoReturnable<class_2561> cir) {
        NameProtect nameProtect = Client.getInstance().getModuleManager().get(NameProtect.class);
        if (nameProtect == null || !nameProtect.isEnabled()) {
            return;
        }

        class_2561 originalText = cir.getReturnValue();
        String realName = nameProtect.getRealName();
        String fakeName = nameProtect.getFakeName();

        // The isEmpty check matters because every string contains the empty string, and replacing
        // it would put fakeName between every character; the match is on the flattened text, but
        // only literal nodes whose own text contains the name are rewritten.
        if (!realName.isEmpty() && originalText.getString().contains(realName)) {
            cir.setReturnValue(replaceInText(originalText, realName, fakeName));
        }
    }

    /**
     * Rebuilds a text tree with realName replaced in literal nodes, keeping styles and sibling
     * order; any other leaf is returned unchanged. Example: an empty root with siblings "[A] " and
     * "abc", realName "abc" and fakeName "xyz", comes back as a root copy holding "[A] " and
     * "xyz".
     */
    @Unique
    private class_2561 replaceInText(class_2561 text, String realName, String fakeName) {
        class_7417 content = text.method_10851();

        // Обработка LiteralTextContent
        if (content instanceof class_8828.class_2585 literal) {
            String originalText = literal.comp_737();
            if (originalText.contains(realName)) {
                // Создаем новый текст с заменой, сохраняем стиль
                class_5250 result = class_2561.method_43470(originalText.replace(realName, fakeName))
                        .method_10862(text.method_10866());

                // Рекурсивно обрабатываем siblings
                for (class_2561 sibling : text.method_10855()) {
                    result.method_10852(replaceInText(sibling, realName, fakeName));
                }

                return result;
            }
        }

        // Если есть siblings - обрабатываем рекурсивно
        if (!text.method_10855().isEmpty()) {
            // Копия сохраняет собственное содержимое и стиль узла (цвет команды на пустом корне)
            class_5250 result = text.method_27661();

            // Очищаем siblings результата
            result.method_10855().clear();

            // Обрабатываем собственное содержимое
            if (content instanceof class_8828.class_2585 literal) {
                String originalText = literal.comp_737();
                if (!originalText.isEmpty()) {
                    // A non-empty literal that reaches here does not contain realName, so it is
                    // rebuilt with its text unchanged and its style carried over.
                    result = class_2561.method_43470(originalText).method_10862(text.method_10866());
                }
            }

            // Рекурсивно обрабатываем все siblings
            for (class_2561 sibling : text.method_10855()) {
                result.method_10852(replaceInText(sibling, realName, fakeName));
            }

            return result;
        }

        return text;
    }
}
