/*
 * Builds the upstream DTOs that the chat client sends, starting from domain messages and users.
 * Each message or user is first passed through its injected transformer, and the transformed copy
 * supplies every field. Message conversion reuses user conversion for the pinning user and the
 * thread participants, and attachment conversion for each attachment, so the user transformer also
 * runs on those nested users. Both public conversions are member extensions, so callers need this
 * mapper in scope to call them.
 */
package chat.dto

import io.getstream.chat.android.client.api2.model.dto.AttachmentDto
import io.getstream.chat.android.client.api2.model.dto.DeviceDto
import io.getstream.chat.android.client.api2.model.dto.UpstreamMessageDto
import io.getstream.chat.android.client.api2.model.dto.UpstreamUserDto
import io.getstream.chat.android.models.Attachment
import io.getstream.chat.android.models.Message
import io.getstream.chat.android.models.MessageTransformer
import io.getstream.chat.android.models.User
import io.getstream.chat.android.models.UserTransformer

/**
 * The transformers run once for every message or user converted, and that includes every nested
 * user in a message.
 */
internal class UpstreamDtoMapper(val messageTransformer: MessageTransformer, val userTransformer: UserTransformer) {
    fun Message.toUpstreamMessageDto(): UpstreamMessageDto {
        // From here on, fields are read from the transformed message and not from the receiver, so
        // any change the transformer makes reaches the DTO.
        val message = messageTransformer.transform(this)
        return UpstreamMessageDto(
            cid = message.cid,
            text = message.text,
            html = message.html,
            mentioned_users = message.mentionedUsersIds,
            parent_id = message.parentId,
            command = message.command,
            attachments = message.attachments.map { it.toUpstreamAttachmentDto() },
            id = message.id,
            pinned = message.pinned,
            pinned_at = message.pinnedAt,
            pinned_by = message.pinnedBy?.toUpstreamUserDto(),
            pin_expires = message.pinExpires,
            quoted_message_id = message.replyMessageId,
            show_in_channel = message.showInChannel,
            silent = message.silent,
            extra_data = message.extraData,
            shadowed = message.shadowed,
            thread_participants = message.threadParticipants.map { it.toUpstreamUserDto() },
        )
    }

    fun User.toUpstreamUserDto(): UpstreamUserDto {
        // Devices are mapped inline, with the device token sent as the DTO id and the push
        // provider sent by its key. Privacy settings are always sent as null.
        val user = userTransformer.transform(this)
        return UpstreamUserDto(
            id = user.id,
            name = user.name,
            image = user.image,
            invisible = user.isInvisible,
            privacy_settings = null,
            language = user.language,
            extra_data = user.extraData,
            teams = user.teams,
            role = user.role,
            devices = user.devices.map { device ->
                DeviceDto(
                    provider_name = device.providerName,
                    push_provider = device.pushProvider.key,
                    id = device.token,
                )
            },
            banned = user.isBanned,
        )
    }

    /**
     * Attachments go through no transformer and are copied field by field. The only source name
     * that differs beyond case style is ogUrl, which is sent as og_scrape_url.
     */
    private fun Attachment.toUpstreamAttachmentDto(): AttachmentDto =
        AttachmentDto(
            type = type,
            title = title,
            title_link = titleLink,
            text = text,
            fallback = fallback,
            og_scrape_url = ogUrl,
            thumb_url = thumbUrl,
            author_link = authorLink,
            author_name = authorName,
            image_url = imageUrl,
            asset_url = assetUrl,
            original_height = originalHeight,
            original_width = originalWidth,
            mime_type = mimeType,
            file_size = fileSize,
            image = image,
            name = name,
            extra_data = extraData,
        )
}
