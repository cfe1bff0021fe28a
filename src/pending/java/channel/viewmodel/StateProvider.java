/*
 * Deferred factory for parts of a CheckoutViewModel. The kind fixed at construction picks which
 * object invoke builds from the owner's fields, and nothing is cached in this class between calls.
 * Kind 1, kind 2 and any higher kind read the owner's stateLazy, so the first such call makes it
 * produce its StateHolder; kind 0 never reads it.
 */
package channel.viewmodel;

import app.chat2.ChatSupport;
import app.chat5.ChannelOptions;

import com.oblera.scm.evrezo.network.ad.model.mapper.MapperFunction;

import flow.StateHolder;

import kotlin.jvm.functions.Function0;

import imaging.ImageResizer;

import lists.ListHolder;

import media.MediaLoader;

import ui.binding.ViewBinder;

import usecases.ChannelStateUseCase;

public final class StateProvider implements Function0 {

    public final int kind;
    public final CheckoutViewModel owner;

    public StateProvider(CheckoutViewModel owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0: {
                CheckoutViewModel holder = owner;
                ChannelOptions channelOptions = holder.channelOptions;
                // Kind 0 watches the channel as state, using the owner's options, channel id and
                // page size plus the result of withMapper on those options with a
                // MapperFunction(23).
                return ChatSupport.watchChannelAsState(channelOptions, holder.channelId, holder.pageSize, channelOptions.withMapper(new MapperFunction(23)));
            }
            case 1: {
                CheckoutViewModel holder = owner;
                ChannelOptions channelOptions = holder.channelOptions;
                StateHolder products = (StateHolder) holder.stateLazy.getValue();
                return new KeywordComposables(new ListHolder(holder.channelId, channelOptions, products, holder.formatter, holder.repository, holder.onEvent, holder.limit));
            }
            case 2: {
                CheckoutViewModel holder = owner;
                ChannelStateUseCase s = new ChannelStateUseCase(holder.channelId, holder.binder, holder.messageId,
                        holder.pageSize, holder.channelOptions, holder.tracker, (StateHolder) holder.stateLazy.getValue(), holder.itemConfig, holder.threadsEnabled, holder.modelConfig, holder.showHeader, holder.primaryMapper, holder.secondaryMapper,
                        holder.reducer);
                return new ConsumerWrapper(s);
            }
            default: {
                CheckoutViewModel holder = owner;
                // Any kind other than 0, 1 or 2 builds a gallery presenter whose media loader gets
                // the owner's context, a ViewBinder(9) and a fresh ImageResizer.
                ViewBinder go = new ViewBinder(9);
                return new FullScreenGalleryPresenter(new MediaLoader(holder.context, go, new ImageResizer()), (StateHolder) holder.stateLazy.getValue());
            }
        }
    }
}
