package app.attachment;

import channel.viewmodel.ChannelViewModel;

import chatinput.ChatInputOption;

import p1.d1_2;

import wc0.c0_2;

/**
 * Zero-argument action over a ChannelViewModel. Kind 0 collapses the view and resets the
 * selection. Every other kind only expands it. It always returns c0_2.a.
 */
public final class StateInitializer implements kotlin.jvm.functions.Function0 {
   // Selects which of the merged lambda bodies this instance runs
   public final int kind;
   public final ChannelViewModel viewModel;

   public StateInitializer(ChannelViewModel state, int kind) {
      this.kind = kind;
      this.viewModel = state;
   }

   @Override
   public final Object invoke() {
      switch (this.kind) {
         case 0:
            ChannelViewModel model = this.viewModel;
            model.setExpanded(false);
            ChatInputOption option = ChatInputOption.instance;
            model.selectedItem.setValue(option);
            d1_2 selectedOptions = model.selectedOptions;
            // This one list instance is stored in both selectedOptions and votes, so a reset
            // clears them to the same value.
            xc0.t_2 emptyList = xc0.t_2.a;
            selectedOptions.setValue(emptyList);
            model.votes.setValue(emptyList);
            break;
         case 1:
            this.viewModel.setExpanded(true);
            break;
         default:
            this.viewModel.setExpanded(true);
      }

      return c0_2.a;
   }
}
