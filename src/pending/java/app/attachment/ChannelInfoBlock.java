package app.attachment;

import androidx.compose.runtime.Composer;
import app.chat.sync.ChannelInfoViewModel;
import kotlin.jvm.functions.Function0;

/**
 * Missing from the first commit: the conversation's channel screen over the info view model, as its restart lambda
 * DeliveryContentLambda kind 0 (a kind nothing in the tree constructs) calls it: channel id, back button shown, title,
 * subtitle, back and channel-info taps, the view model, composer, changed flags. MessageListComposables'
 * ChannelMessageScreen takes the same arguments over another view model (chat.ChatViewModel); this version's body is
 * in no file, so it draws nothing.
 */
public final class ChannelInfoBlock {
    private ChannelInfoBlock() {
    }

    public static void render(String channelId, boolean showBackButton, String title, String subtitle,
            Function0<?> onBackClick, Function0<?> onChannelInfoClick, ChannelInfoViewModel viewModel, Composer composer,
            int changed) {
    }
}
