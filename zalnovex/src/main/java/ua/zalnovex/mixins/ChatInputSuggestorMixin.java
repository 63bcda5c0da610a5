package ua.zalnovex.mixins;

import com.mojang.brigadier.ParseResults;
import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.suggestion.Suggestions;

import java.util.concurrent.CompletableFuture;

import net.minecraft.class_2172;
import net.minecraft.class_310;
import net.minecraft.class_342;
import net.minecraft.class_4717;
import net.minecraft.class_637;

import org.jetbrains.annotations.Nullable;
import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import ua.zalnovex.Client;
import ua.zalnovex.client.command.CommandManager;

@Mixin(class_4717.class)
public abstract class ChatInputSuggestorMixin {
    @Shadow @Final class_310 field_21597;
    @Shadow @Nullable private ParseResults<class_2172> field_21610;
    @Shadow @Final class_342 field_21599;
    @Shadow @Nullable private class_4717.class_464 field_21612;
    @Shadow boolean field_21614;
    @Shadow @Nullable private CompletableFuture<Suggestions> field_21611;

    @Shadow protected abstract void method_23937();

    /**
     * Only input starting with "." is handled; any other text falls through to the vanilla
     * refresh.
     */
    @Inject(method = "refresh", at = @At("HEAD"), cancellable = true)
    public void refreshClientCommands(CallbackInfo ci) {
        if (this.field_21597.field_1724 == null) return;
        Client clientInstance = Client.getInstance();
        if (clientInstance == null) return;

        String text = this.field_21599.method_1882();
        if (text == null || text.isEmpty()) {
            return;
        }

        if (text.startsWith(".")) {
            // An exception skips ci.cancel(), so the vanilla refresh still runs.
            try {
                StringReader stringReader = new StringReader(text);

                if (stringReader.canRead() && stringReader.peek() == '.') {
                    stringReader.skip();
                }

                // The reader keeps full-text positions after the dot skip, so the cursor index
                // below needs no offset.
                this.field_21610 = CommandManager.DISPATCHER.parse(stringReader, new class_637(null, this.field_21597));

                if (this.field_21599.method_1881() >= 1 && (this.field_21612 == null || !this.field_21614)) {
                    this.field_21611 = CommandManager.DISPATCHER.getCompletionSuggestions(this.field_21610, this.field_21599.method_1881());

                    if (this.field_21611 != null) {
                        this.field_21611.thenRun(() -> {
                            // Reads the field again, which a later refresh may have replaced, and
                            // shows suggestions only once it is done.
                            if (this.field_21611 != null && this.field_21611.isDone()) {
                                this.method_23937();
                            }
                        });
                    }
                }

                ci.cancel();
            } catch (Exception e) {
            }
        }
    }
}
