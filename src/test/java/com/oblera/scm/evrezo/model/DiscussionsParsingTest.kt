/*
 * Parses discussion-list JSON with a Gson set up with DiscussionResponseDataDeserializer and
 * lower-case-with-underscores naming. It checks the unread total, the filtered field and each
 * discussion's fields, and that the other party's name is chosen by the discussion's role.
 */
package com.oblera.scm.evrezo.model

import com.google.gson.FieldNamingPolicy
import com.google.gson.GsonBuilder
import com.oblera.scm.evrezo.model.deserializers.DiscussionResponseDataDeserializer
import com.oblera.scm.evrezo.model.enums.Role
import com.oblera.scm.evrezo.model.submodels.DiscussionData
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The older message centre's discussion list, read as the app's Gson setup reads it. */
@RunWith(RobolectricTestRunner::class)
class DiscussionsParsingTest {

    /**
     * The naming policy maps snake_case keys such as sum_unread_count onto camelCase fields, and
     * the registered deserializer takes over whole DiscussionData objects.
     */
    private val gson = GsonBuilder()
        .registerTypeAdapter(DiscussionData::class.java, DiscussionResponseDataDeserializer())
        .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
        .create()

    @Test
    fun discussionsCarryTheOtherPartyByRole() {
        val data = gson.fromJson(
            """{"status": "OK", "sum_unread_count": 2, "filtered": "x", "discussions": [
              {"discussion_id": 7, "list_id": 101, "ad_subject": "Red city bike", "role": "inquirer",
               "advertiser_name": "Anna", "inquirer_name": "Bela", "unread_count": 2, "other_account_list_id": "a-1"},
              {"discussion_id": 8, "role": "advertiser", "advertiser_name": "Anna", "inquirer_name": "Cecil"}]}""",
            DiscussionData::class.java
        )
        assertEquals(2, data.sumUnreadCount)
        // The input carries "filtered": "x", yet it must read back as null.
        assertNull(data.filtered)
        // Destructuring takes the first two discussions and throws if the list has fewer.
        val (asked, answered) = data.discussions
        assertEquals(7L, asked.discussionId)
        assertEquals(101L, asked.listId)
        assertEquals(Role.INQUIRER, asked.role)
        // With role inquirer, otherAccountName is taken from advertiser_name, not inquirer_name.
        assertEquals("Anna", asked.otherAccountName)
        assertEquals("a-1", asked.otherUserAccountListId)
        // The second discussion has role advertiser, so its other party is the inquirer_name,
        // "Cecil".
        assertEquals("Cecil", answered.otherAccountName)
        // A missing discussions array stays null, unlike an empty one.
        assertNull(gson.fromJson("""{"status": "OK"}""", DiscussionData::class.java).discussions)
    }
}
