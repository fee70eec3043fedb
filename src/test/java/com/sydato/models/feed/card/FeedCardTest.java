/*
 * Reads a six-card feed JSON with the Gson instance a FeedCard provides, which picks each
 * element's class from its card_type, and checks the fields each kind of card exposes. Posts are
 * then written to a Parcel and read back, as when handed to a detail screen. This is done both for
 * a card from the server and for a photo post made on the device that holds only a local bitmap.
 */
package com.sydato.models.feed.card;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.graphics.Bitmap;
import android.os.Parcel;

import com.sydato.models.NaturalKey;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * A guide's feed as the server sends it, read by the feed card deserializer into its kinds of
 * cards, and a post handed on to its detail screen in a Parcel.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FeedCardTest {

    /**
     * There is one card per kind, in the order the assertions index them: a comment with photo,
     * tag and sub-comment, then an admin post, a sponsor post, a recent-photos card, a join card
     * and a poll.
     */
    private static final String FEED = "["
            + "{\"card_type\": \"comment\", \"score\": 9.5, \"id\": 7, \"like_count\": 1,"
            + " \"created_at\": \"2025-03-03T10:00:00Z\", \"object_id\": 7,"
            + " \"author\": {\"id\": 5, \"first_name\": \"Ana\", \"last_name\": \"Lima\"},"
            + " \"machine_readable_text\": \"Great talk <@core.account:6>\","
            + " \"tags\": {\"a\": {\"content_type\": \"core.account\", \"object_id\": 6, \"backup_title\": \"Ben\"}},"
            + " \"photo\": {\"id\": 31, \"album\": 4, \"url\": \"http://localhost/p/31.jpg\", \"like_count\": 3,"
            + "   \"image\": {\"medium\": \"http://localhost/p/31-m.jpg\", \"large\": \"http://localhost/p/31-l.jpg\"}},"
            + " \"sub_comments\": [{\"id\": 8, \"object_id\": 7, \"machine_readable_text\": \"Agreed\","
            + "   \"author\": {\"id\": 6, \"first_name\": \"Ben\"}}]},"
            + "{\"card_type\": \"admin_post\", \"score\": 8, \"id\": 2, \"title\": \"Welcome\","
            + " \"message\": \"Doors open at nine\", \"scheduled_send_time\": \"2025-03-03T08:00:00Z\"},"
            + "{\"card_type\": \"sponsor_post\", \"score\": 7, \"id\": 3, \"name\": \"Acme\","
            + " \"text\": \"Visit our stand\", \"url\": \"http://localhost/acme\"},"
            + "{\"card_type\": \"most_recent_photo\", \"score\": 6,"
            + " \"photos\": [{\"id\": 40, \"album\": 4, \"like_count\": 2}, {\"id\": 41, \"album\": 4}]},"
            + "{\"card_type\": \"join_the_fun\", \"score\": 5},"
            + "{\"card_type\": \"poll\", \"score\": 4}"
            + "]";

    @Test
    public void feedIsReadIntoItsCardsAndAPostTravelsToItsDetailScreen() {
        // Deserialising into an array keeps one slot per element, so a card that comes back as no
        // object stays as null at its own index.
        FeedCard[] cards = new FeedCard().getGson().fromJson(FEED, FeedCard[].class);

        // A "comment" card is read as a Post with view type 1.
        Post post = (Post) cards[0];
        assertEquals(1, post.getCardViewType());
        assertEquals("Ana", post.getAuthor().getFirstName());
        assertEquals(31, post.getPhoto().getId());
        // The photo's "album" field is read into the album id.
        assertEquals(4, post.getPhoto().getAlbumId());
        assertEquals("http://localhost/p/31-l.jpg", post.getPhoto().getImage().getLargeUrl());
        // A tag whose content_type is "core.account" is read as the USER content type.
        assertEquals(NaturalKey.ContentType.USER, post.getTags().get("a").getContentType());
        // The sub_comments array becomes the post's comments.
        Comment comment = post.getComments().get(0);
        assertEquals("Agreed", comment.getText());
        assertEquals(6, comment.getAuthor().getId());

        AdminPost adminPost = (AdminPost) cards[1];
        assertEquals(2, adminPost.getCardViewType());
        assertEquals("Doors open at nine", adminPost.getMessage());
        // The scheduled send time string is parsed into a Date, and the expected value is compared
        // against its getTime in milliseconds.
        assertEquals(1740988800000L, adminPost.getScheduledSendTime().getTime());
        assertEquals(NaturalKey.ContentType.ADMIN, NaturalKey.getContentTypeForObject(adminPost));

        Sponsor sponsor = (Sponsor) cards[2];
        assertEquals(13, sponsor.getCardViewType());
        assertEquals("http://localhost/acme", sponsor.getUrl());

        Photos photos = (Photos) cards[3];
        assertEquals(6, photos.getCardViewType());
        assertEquals(41, photos.getPhotos().get(1).getId());

        assertEquals(3, cards[4].getCardViewType());
        assertTrue(cards[4] instanceof JoinTheFun);
        // The poll card is the one kind in this feed that comes back as null.
        assertNull(cards[5]);

        // The detail screen gets the card in its extras: a Parcel round trip keeps every field.
        Parcel parcel = Parcel.obtain();
        parcel.writeParcelable(post, 0);
        // The Parcel must be rewound to position 0 after writing, or the read would start at the
        // end of the written data.
        parcel.setDataPosition(0);
        Post received = parcel.readParcelable(Post.class.getClassLoader());
        parcel.recycle();
        assertEquals(post, received);
        // Besides equals, the card hash, the comment class, the photo like count and the tag
        // backup title are each checked on the read copy.
        assertEquals(post.getCardHash(), received.getCardHash());
        assertTrue(received.getComments().get(0) instanceof Comment);
        assertEquals(3, received.getPhoto().getLikeCount());
        assertEquals("Ben", received.getTags().get("a").getBackupTitle());
    }

    @Test
    public void aPhotoPostStillUploadingTravelsToItsDetailScreen() {
        // A photo post just made on the device: its picture is still on it, with no album chosen.
        Post post = new Post();
        post.setCardType("comment");
        post.setText("Our stand");
        post.setObjectId(101);
        // The post carries a small local bitmap and no album id, the state of a photo post not yet
        // uploaded, and the round trip must still succeed.
        post.setLocalBitmap(Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888));

        Parcel parcel = Parcel.obtain();
        parcel.writeParcelable(post, 0);
        parcel.setDataPosition(0);
        Post received = parcel.readParcelable(Post.class.getClassLoader());
        parcel.recycle();
        assertEquals("Our stand", received.getText());
        // getObjectId returns a boxed Integer, hence Integer.valueOf in the comparison.
        assertEquals(Integer.valueOf(101), received.getObjectId());
    }
}
