/* The chat SDK's attachment list actions (stand-in: app.chat.attachments.AttachmentActions) by its obfuscated name. */
package d90

typealias d_2 = app.chat.attachments.AttachmentActions
