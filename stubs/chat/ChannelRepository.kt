/*
 * Stand-in for the chat SDK's storage helper of the attachment picker (no registry serves the SDK),
 * under the decompiler's name: the picker's view model (channel.viewmodel.ChannelViewModel) keeps it;
 * nothing reads it yet.
 */
package chat

interface ChannelRepository
