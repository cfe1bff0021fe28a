package androidx.emoji2.text;

/**
 * Public view of emoji2's package-private EmojiProcessor parts (its callback, its state machine over the
 * metadata trie and its exclusion callback), for the processor copy R8 merged into app.drawing.ObjectHolder.
 */
public final class EmojiProcessing {
    private EmojiProcessing() {
    }

    /** EmojiProcessor.EmojiProcessCallback under a public name. */
    public interface Callback<T> {
        boolean handle(CharSequence sequence, int start, int end, TypefaceEmojiRasterizer metadata);

        T getResult();
    }

    /** EmojiProcessor.ProcessorSm over a repo's root node: check answers 1 (advance both), 2 (advance end), 3 (flush). */
    public static final class StateMachine {
        private final EmojiProcessor.ProcessorSm sm;

        public StateMachine(MetadataRepo repo, boolean useEmojiAsDefaultStyle, int[] exceptions) {
            sm = new EmojiProcessor.ProcessorSm(repo.getRootNode(), useEmojiAsDefaultStyle, exceptions);
        }

        public int check(int codePoint) {
            return sm.check(codePoint);
        }

        public TypefaceEmojiRasterizer getFlushMetadata() {
            return sm.getFlushMetadata();
        }

        public TypefaceEmojiRasterizer getCurrentMetadata() {
            return sm.getCurrentMetadata();
        }

        public boolean isInFlushableState() {
            return sm.isInFlushableState();
        }
    }

    /**
     * EmojiProcessor's private MarkExclusionCallback, written here: the emoji that spans exactly the given text is
     * marked as excluded and the scan stops there.
     */
    public static Callback<Object> markExclusion(String text) {
        return new Callback<Object>() {
            @Override
            public boolean handle(CharSequence sequence, int start, int end, TypefaceEmojiRasterizer metadata) {
                if (android.text.TextUtils.equals(sequence.subSequence(start, end), text)) {
                    metadata.setExclusion(true);
                    return false;
                }
                return true;
            }

            @Override
            public Object getResult() {
                return this;
            }
        };
    }
}
