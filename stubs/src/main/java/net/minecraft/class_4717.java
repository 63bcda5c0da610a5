// Stand-in for Minecraft 1.21.4's ChatInputSuggestor (intermediary class_4717): the chat line's command parse and suggestions; the fields are the ones a mixin fills.
package net.minecraft;

import com.mojang.brigadier.ParseResults;
import com.mojang.brigadier.suggestion.Suggestion;
import com.mojang.brigadier.suggestion.Suggestions;
import java.util.List;
import java.util.concurrent.CompletableFuture;

public class class_4717 {
    public final class_310 field_21597; // client
    public final class_342 field_21599; // textField
    public ParseResults<class_2172> field_21610; // parse
    public CompletableFuture<Suggestions> field_21611; // pendingSuggestions
    public class_464 field_21612; // window
    public boolean field_21614; // completingSuggestions

    public class_4717(class_310 client, class_342 textField) {
        this.field_21597 = client;
        this.field_21599 = textField;
    }

    // Opens the suggestion window once the pending suggestions are ready and not empty.
    public void method_23937() {
        if (field_21611 == null || !field_21611.isDone()) return;
        Suggestions suggestions = field_21611.join();
        if (!suggestions.isEmpty()) field_21612 = new class_464(suggestions.getList());
    }

    // ChatInputSuggestor.SuggestionWindow
    public static class class_464 {
        public final List<Suggestion> suggestions; // host: what the window lists

        class_464(List<Suggestion> suggestions) {
            this.suggestions = suggestions;
        }
    }
}
