package app.attachment;

import channel.viewmodel.ChannelViewModel;

import app.attachment.type.ImagesAttachmentType;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;

/**
 * Zero-argument action over a ChannelViewModel. Kind 0 collapses the view and resets the
 * selection. Every other kind only expands it. It always returns Unit.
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
            ImagesAttachmentType option = ImagesAttachmentType.instance;
            model.getSelectedItem().setValue(option);
            MutableState selectedOptions = model.getSelectedOptions();
            // This one list instance is stored in both selectedOptions and votes, so a reset
            // clears them to the same value.
            java.util.List emptyList = kotlin.collections.CollectionsKt.emptyList();
            selectedOptions.setValue(emptyList);
            model.getVotes().setValue(emptyList);
            break;
         case 1:
            this.viewModel.setExpanded(true);
            break;
         default:
            this.viewModel.setExpanded(true);
      }

      return Unit.INSTANCE;
   }
}
