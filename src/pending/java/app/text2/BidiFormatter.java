/*
 * Wraps text in Unicode direction controls so it displays in the right order inside a paragraph of
 * known direction. getEntryDirection and getExitDirection scan from the start or the end through a
 * DirectionScanner, tracking embedding and override depth to find the direction that governs the
 * first or last deciding character. unicodeWrap takes the overall direction from the first-strong
 * heuristic and adds an LRM or RLM before and after the text as the scans and the context require.
 * It also encloses text whose direction differs from the context in an embedding code and a pop.
 */
package app.text2;

import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;

import app.ui.animation.DirectionHeuristic;

import java.util.Locale;

public final class BidiFormatter {
  /**
   * Left-to-right and right-to-left marks are zero-width characters that only influence the
   * direction of neighbouring neutral characters.
   */
  public static final String LRM_STRING;
  public static final String RLM_STRING;
  /**
   * These are shared instances for each context direction; the only state an instance holds is its
   * final isRtlContext flag.
   */
  public static final BidiFormatter DEFAULT_LTR_INSTANCE = new BidiFormatter(false);
  public static final BidiFormatter DEFAULT_RTL_INSTANCE = new BidiFormatter(true);

  static {
    LRM_STRING = Character.toString('\u200E');
    RLM_STRING = Character.toString('\u200F');
  }

  public final boolean isRtlContext;

  public BidiFormatter(boolean isRtlContext) {
    this.isRtlContext = isRtlContext;
  }

  /** Returns 1 for a right-to-left start, -1 for left-to-right and 0 when unknown. */
  public static int getEntryDirection(CharSequence str) {
    final DirectionScanner dirScan = new DirectionScanner(str);
    dirScan.pos = 0;
    int firstNonEmptyEmbeddingLevel = 0;
    int embeddingLevelDir = 0;
    int embeddingLevel = 0;
    // The loop runs until a non-neutral character is met at a nonzero depth. At depth zero a
    // strong character returns at once, and any other character keeps the scan going.
    while (dirScan.pos < dirScan.end && firstNonEmptyEmbeddingLevel == 0) {
      // Read the directionality of the next character or surrogate pair
      final CharSequence text = dirScan.text;
      final byte dirType;
      dirScan.lastChar = text.charAt(dirScan.pos);
      // A high surrogate is read with its pair as one code point, so pos advances by that code
      // point's char count.
      if (Character.isHighSurrogate(dirScan.lastChar)) {
        final int codePoint = Character.codePointAt(text, dirScan.pos);
        dirScan.pos += Character.charCount(codePoint);
        dirType = Character.getDirectionality(codePoint);
      } else {
        dirScan.pos++;
        final char lastChar = dirScan.lastChar;
        // Characters below U+0700 are looked up in DirectionScanner.DIRECTIONALITY_CACHE, indexed
        // by the char value.
        if (lastChar < '\u0700') {
          dirType = DirectionScanner.DIRECTIONALITY_CACHE[lastChar];
        } else {
          dirType = Character.getDirectionality(lastChar);
        }
      }
      switch (dirType) {
        case Character.DIRECTIONALITY_LEFT_TO_RIGHT:
          if (embeddingLevel == 0) {
            return -1;
          }
          break;
        case Character.DIRECTIONALITY_RIGHT_TO_LEFT:
        case Character.DIRECTIONALITY_RIGHT_TO_LEFT_ARABIC:
          if (embeddingLevel == 0) {
            return 1;
          }
          break;
        case Character.DIRECTIONALITY_BOUNDARY_NEUTRAL:
          // Boundary neutrals are skipped and leave firstNonEmptyEmbeddingLevel unchanged.
          continue;
        case Character.DIRECTIONALITY_LEFT_TO_RIGHT_EMBEDDING:
        case Character.DIRECTIONALITY_LEFT_TO_RIGHT_OVERRIDE:
          ++embeddingLevel;
          embeddingLevelDir = -1;
          continue;
        case Character.DIRECTIONALITY_RIGHT_TO_LEFT_EMBEDDING:
        case Character.DIRECTIONALITY_RIGHT_TO_LEFT_OVERRIDE:
          ++embeddingLevel;
          embeddingLevelDir = 1;
          continue;
        case Character.DIRECTIONALITY_POP_DIRECTIONAL_FORMAT:
          // A pop clears embeddingLevelDir because the direction of the enclosing level is no
          // longer known. The level goes negative if pops outnumber openers.
          --embeddingLevel;
          embeddingLevelDir = 0;
          continue;
        default:
          break;
      }
      // This is reached for a strong character inside an embedding or any other non-neutral
      // character; a zero value here keeps the loop running.
      firstNonEmptyEmbeddingLevel = embeddingLevel;
    }

    // No character was found inside an embedding.
    if (firstNonEmptyEmbeddingLevel == 0) {
      return 0;
    }

    // The direction of the open embedding decides.
    if (embeddingLevelDir != 0) {
      return embeddingLevelDir;
    }

    // Otherwise scan back for the code that opened that embedding.
    while (dirScan.pos > 0) {
      byte dirType = dirScan.previous();
      switch (dirType) {
        case Character.DIRECTIONALITY_LEFT_TO_RIGHT_EMBEDDING:
        case Character.DIRECTIONALITY_LEFT_TO_RIGHT_OVERRIDE:
          if (firstNonEmptyEmbeddingLevel == embeddingLevel) {
            return -1;
          }
          --embeddingLevel;
          break;
        case Character.DIRECTIONALITY_RIGHT_TO_LEFT_EMBEDDING:
        case Character.DIRECTIONALITY_RIGHT_TO_LEFT_OVERRIDE:
          if (firstNonEmptyEmbeddingLevel == embeddingLevel) {
            return 1;
          }
          --embeddingLevel;
          break;
        case Character.DIRECTIONALITY_POP_DIRECTIONAL_FORMAT:
          ++embeddingLevel;
          break;
        default:
          break;
      }
    }
    return 0;
  }

  /** Returns 1 for a right-to-left end, -1 for left-to-right and 0 when unknown. */
  public static int getExitDirection(CharSequence str) {
    final DirectionScanner dirScan = new DirectionScanner(str);
    // The scan walks backward from the end, so at depth zero the last strong character decides at
    // once.
    dirScan.pos = dirScan.end;
    int embeddingLevel = 0;
    int lastNonEmptyEmbeddingLevel = 0;

    while (dirScan.pos > 0) {
      byte dirType = dirScan.previous();
      switch (dirType) {
        case Character.DIRECTIONALITY_LEFT_TO_RIGHT:
          if (embeddingLevel == 0) {
            return -1;
          }
          // lastNonEmptyEmbeddingLevel records the depth of the last deciding character, so the
          // opener that encloses it can be recognised further back.
          if (lastNonEmptyEmbeddingLevel == 0) {
            lastNonEmptyEmbeddingLevel = embeddingLevel;
          }
          break;
        case Character.DIRECTIONALITY_RIGHT_TO_LEFT:
        case Character.DIRECTIONALITY_RIGHT_TO_LEFT_ARABIC:
          if (embeddingLevel == 0) {
            return 1;
          }
          if (lastNonEmptyEmbeddingLevel == 0) {
            lastNonEmptyEmbeddingLevel = embeddingLevel;
          }
          break;
        case Character.DIRECTIONALITY_BOUNDARY_NEUTRAL:
          break;
        case Character.DIRECTIONALITY_LEFT_TO_RIGHT_EMBEDDING:
        case Character.DIRECTIONALITY_LEFT_TO_RIGHT_OVERRIDE:
          // An opener at the recorded depth encloses the last character and gives the answer. An
          // opener with nothing after it also matches, so text ending in LRE returns -1.
          if (lastNonEmptyEmbeddingLevel == embeddingLevel) {
            return -1;
          }
          --embeddingLevel;
          break;
        case Character.DIRECTIONALITY_RIGHT_TO_LEFT_EMBEDDING:
        case Character.DIRECTIONALITY_RIGHT_TO_LEFT_OVERRIDE:
          if (lastNonEmptyEmbeddingLevel == embeddingLevel) {
            return 1;
          }
          --embeddingLevel;
          break;
        case Character.DIRECTIONALITY_POP_DIRECTIONAL_FORMAT:
          ++embeddingLevel;
          break;
        default:
          // Weak and other non-neutral characters also count as the last content when setting the
          // recorded depth.
          if (lastNonEmptyEmbeddingLevel == 0) {
            lastNonEmptyEmbeddingLevel = embeddingLevel;
          }
          break;
      }
    }
    // Zero is returned for empty text or when no character or opener decided.
    return 0;
  }

  public static BidiFormatter getLocaleInstance() {
    // The locale is read at each call, so a later change of the default locale selects the other
    // shared instance.
    final Locale locale = Locale.getDefault();
    final boolean isRtlLocale = (TextUtils.getLayoutDirectionFromLocale(locale)
        == View.LAYOUT_DIRECTION_RTL);
    if (isRtlLocale) {
      return DEFAULT_RTL_INSTANCE;
    }
    return DEFAULT_LTR_INSTANCE;
  }

  public final SpannableStringBuilder unicodeWrap(CharSequence str) {
    final DirectionHeuristic textDir = BidiDirectionConstants.FIRST_STRONG_LTR;
    // A null input returns null before any builder or scan is made.
    if (str == null) {
      return null;
    }
    final boolean isRtl = textDir.isRtl(str.length(), str);
    final SpannableStringBuilder result = new SpannableStringBuilder();
    final DirectionHeuristic entryDir =
        isRtl ? BidiDirectionConstants.RTL_DIRECTION : BidiDirectionConstants.LTR_DIRECTION;
    final boolean entryDirRtl = entryDir.isRtl(str.length(), str);
    // In an LTR context an LRM is prepended when the text is RTL or starts in RTL. In an RTL
    // context an RLM is prepended when the text is not RTL or starts in LTR. Otherwise nothing is
    // added.
    result.append(
        (!isRtlContext && (entryDirRtl || getEntryDirection(str) == 1))
            ? LRM_STRING
        : (isRtlContext && (!entryDirRtl || getEntryDirection(str) == -1))
            ? RLM_STRING
        : "");
    // Only text whose overall direction differs from the context is embedded. Matching text is
    // appended unchanged.
    if (isRtl != isRtlContext) {
      // Embed the text (RLE or LRE) and close the embedding (PDF)
      result.append(isRtl ? '\u202B' : '\u202A');
      result.append(str);
      result.append('\u202C');
    } else {
      result.append(str);
    }
    final DirectionHeuristic exitDir =
        isRtl ? BidiDirectionConstants.RTL_DIRECTION : BidiDirectionConstants.LTR_DIRECTION;
    final boolean exitDirRtl = exitDir.isRtl(str.length(), str);
    // The closing mark follows the same rule as the opening one but uses the exit scan, so it
    // reflects how the text ends rather than how it starts.
    result.append(
        (!isRtlContext && (exitDirRtl || getExitDirection(str) == 1))
            ? LRM_STRING
        : (isRtlContext && (!exitDirRtl || getExitDirection(str) == -1))
            ? RLM_STRING
        : "");
    return result;
  }
}
