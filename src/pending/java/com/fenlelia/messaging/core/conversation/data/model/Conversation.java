package com.fenlelia.messaging.core.conversation.data.model;

import com.fenlelia.messaging.core.common.data.database.model.RealTimeEmbeddedModel;
import com.fenlelia.messaging.core.conversation.data.datasource.dao.model.HeaderEmbeddedModel;
import com.fenlelia.messaging.core.integration.data.model.IntegrationContext;

import java.util.Date;
import java.util.List;
import java.util.Map;

import kotlin.text.StringsKt;

import checks.ItemTypeCheck;

import org.jetbrains.annotations.NotNull;

public interface Conversation {

    long getId();

    void setId(long id);

    boolean isAvailable();

    void setAvailable(boolean available);

    @NotNull
    String getItemType();

    void setItemType(@NotNull String itemType);

    @NotNull
    String getItemId();

    void setItemId(@NotNull String itemId);

    String getConversationServerId();

    void setConversationServerId(String conversationServerId);

    @NotNull
    List<String> getItemIntegrationList();

    void setItemIntegrationList(@NotNull List<String> itemIntegrationList);

    int getUnreadMessages();

    void setUnreadMessages(int unreadMessages);

    Date getLastMessageDate();

    void setLastMessageDate(Date lastMessageDate);

    String getLastMessagePreview();

    void setLastMessagePreview(String lastMessagePreview);

    boolean hasUnseenCounter();

    String getItemImage();

    void setItemImage(String itemImage);

    String getItemName();

    void setItemName(String itemName);

    String getItemPrice();

    void setItemPrice(String itemPrice);

    String getItemOwnerId();

    void setItemOwnerId(String itemOwnerId);

    String getItemOwnerType();

    void setItemOwnerType(String itemOwnerType);

    @NotNull
    List<String> getItemCategoryIds();

    void setItemCategoryIds(@NotNull List<String> itemCategoryIds);

    Map<String, String> getItemCustomParameters();

    void setItemCustomParameters(Map<String, String> itemCustomParameters);

    long getPartnerId();

    void setPartnerId(long partnerId);

    HeaderEmbeddedModel getHeader();

    void setHeader(HeaderEmbeddedModel header);

    @NotNull
    List<ConversationAlert> getConversationAlertList();

    void setConversationAlertList(@NotNull List<ConversationAlert> conversationAlertList);

    RealTimeEmbeddedModel getRealTime();

    void setRealTime(RealTimeEmbeddedModel realTime);

    @NotNull
    List<IntegrationContext> getIntegrationContextList();

    void setIntegrationContextList(@NotNull List<IntegrationContext> integrationContextList);

    boolean hasConversationId();

    boolean hasId();

    boolean hasItemImage();

    boolean hasJid();

    boolean hasRealTime();

    boolean isConnected();

    boolean isTyping();

    String jid();

    /**
     * Static bodies behind the interface's default behaviour. Each takes the instance as $this and
     * reads it only through its getters.
     */
    final class DefaultImpls {
        public static boolean hasConversationId(@NotNull Conversation $this) {
            String conversationServerId = $this.getConversationServerId();
            // Null, empty and whitespace-only ids all count as absent. For example, "   " gives
            // false.
            return !(conversationServerId == null || StringsKt.isBlank(conversationServerId));
        }

        public static boolean hasId(@NotNull Conversation $this) {
            // Only positive ids count. An id of 0 or below is treated as not yet assigned.
            return $this.getId() > 0L;
        }

        public static boolean hasItemImage(@NotNull Conversation $this) {
            String itemImage = $this.getItemImage();
            // The same blank rule as the conversation id applies: null or whitespace-only means no
            // image.
            return !(itemImage == null || StringsKt.isBlank(itemImage));
        }

        public static boolean hasJid(@NotNull Conversation $this) {
            return ItemTypeCheck.isPresent($this.jid());
        }

        public static boolean hasRealTime(@NotNull Conversation $this) {
            return ItemTypeCheck.isPresent($this.getRealTime());
        }

        public static boolean hasUnseenCounter(@NotNull Conversation $this) {
            // Only a strictly positive count shows the counter. Zero or negative counts give
            // false.
            return $this.getUnreadMessages() > 0;
        }

        public static boolean isConnected(@NotNull Conversation $this) {
            RealTimeEmbeddedModel realTime = $this.getRealTime();
            // A missing real-time model reads as disconnected instead of failing on null.
            return realTime != null && realTime.isConnected();
        }

        public static boolean isTyping(@NotNull Conversation $this) {
            RealTimeEmbeddedModel realTime = $this.getRealTime();
            // Likewise, a missing real-time model reads as not typing.
            return realTime != null && realTime.isTyping();
        }

        public static String jid(@NotNull Conversation $this) {
            RealTimeEmbeddedModel realTime = $this.getRealTime();
            // Returns null when there is no real-time model, so callers of jid must handle null.
            return realTime != null ? realTime.getJid() : null;
        }
    }
}
