/*
 * Suspend-style draft ad operations: create and update send a string map body under a key, while
 * update, delete and get address a draft by its id.
 */
package app.network.draft;

import kotlin.coroutines.Continuation;

import java.util.Map;

public interface DraftAdService {
   Object createDraftAd(String key, Map<String, String> body, Continuation continuation);

   Object updateDraftAd(String key, String draftId, Map<String, String> body, Continuation continuation);

   Object deleteDraftAd(String draftId, Continuation continuation);

   Object getDraftAd(String draftId, Continuation continuation);
}
