/*
 * Reads a guide's menu items and keeps its navigation state (selected item and current folder) in
 * a GuideMenuState row held in a separate DAO session. Reading that state through
 * getCurrentMenuState creates and inserts a row pointing at the home item when none exists, so
 * even getters can write to the database. The home item is resolved as the "Menu item Cards" item,
 * else the item named by the "home_screen_menuitem" option, else the general info item. Id 0 is
 * reserved: it maps to an AdminMenuItem when mobile admin is shown, otherwise to the home item.
 * Admin status comes from setUserIsAdmin or from a forcing shared preference.
 */
package com.sydato.persistence;

import android.content.Context;
import android.net.Uri;
import android.preference.PreferenceManager;

import com.sydato.common.BaseGuidebookApplication;
import com.sydato.persistence.guide.GuideMenuItem;
import com.sydato.persistence.guide.GuideMenuItemDao;
import com.sydato.persistence.guide.GuideOption;
import com.sydato.persistence.guide.GuideOptionDao;
import com.sydato.persistence.menuitem.AdminMenuItem;
import com.sydato.persistence.menuitem.IntentUtils;
import com.sydato.persistence.spaces.SpacesManager;
import com.sydato.util.router.FragmentResolver;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.Property;

import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;

public class MenuItemsPersistence {

    /**
     * Values matched against a menu item's Purpose column; for example
     * getMenuItemForPurpose(PURPOSE_SCHEDULE) returns the first item whose purpose is "Schedule".
     */
    public static String PURPOSE_CUSTOM_LIST = "Custom List";
    public static String PURPOSE_CUSTOM_LIST_ITEM = "POI";
    public static String PURPOSE_FACEBOOK = "Facebook";
    public static String PURPOSE_FOLDER = "Folder";
    public static String PURPOSE_FORM = "Form";
    public static String PURPOSE_GB_URL = "GB URL";
    public static String PURPOSE_GENERAL_INFO = "General Info";
    public static String PURPOSE_GOOGLE_MAPS = "Google Maps";
    public static String PURPOSE_HOME = "Guide feed";
    public static String PURPOSE_MAP = "Maps";
    public static String PURPOSE_MENU_ITEM_CARDS = "Menu item Cards";
    public static String PURPOSE_MESSAGES = "Chat";
    public static String PURPOSE_NOTIFICATIONS = "Messages";
    public static String PURPOSE_RSS = "RSS";
    public static String PURPOSE_SCHEDULE = "Schedule";
    public static String PURPOSE_SCHEDULE_TRACK = "Schedule Track";
    public static String PURPOSE_TICKETING = "Ticketing";
    public static String PURPOSE_TOUR = "Tour";
    public static String PURPOSE_TWITTER = "Twitter";
    public static String PURPOSE_YOUTUBE = "Youtube";
    public static String PURPOSE_PHOTO_ALBUM = "Photos";
    public static String PURPOSE_TODO_LIST = "Todo";
    public static String PURPOSE_NOTES = "Notes";
    public static String PURPOSE_LEADERBOARD = "Leaderboard";
    public static String PURPOSE_MY_SCHEDULE = "My Schedule";

    public static String PURPOSE_ATTENDEES = "Attendees";

    private final long guideId;
    /**
     * The menu state DAO comes from the main session, while the item and option DAOs come from the
     * guide session passed separately.
     */
    private final GuideMenuStateDao menuStateDao;
    private final GuideMenuItemDao menuItemDao;
    private final GuideOptionDao guideOptionDao;
    private final CurrentUserProvider currentUserProvider;
    /**
     * Filters built once and reused by many queries; the two guide filters are set in the
     * constructor because field initializers run before guideId is assigned.
     */
    private final WhereCondition menuItemForCurrentGuide;
    private final WhereCondition menuItemGeneralInfo = GuideMenuItemDao.Properties.Purpose.eq(PURPOSE_GENERAL_INFO);
    private final WhereCondition menuStateForCurrentGuide;
    /**
     * Starts false and changes only through setUserIsAdmin; userIsAdmin() also checks a preference
     * that can force admin on.
     */
    private boolean userIsAdmin = false;

    public MenuItemsPersistence(DaoSession session, com.sydato.persistence.guide.DaoSession guideSession,
                                long guideId, CurrentUserProvider currentUserProvider) {
        this.menuStateDao = session.getGuideMenuStateDao();
        this.menuItemDao = guideSession.getGuideMenuItemDao();
        this.guideOptionDao = guideSession.getGuideOptionDao();
        this.guideId = guideId;
        this.currentUserProvider = currentUserProvider;

        menuItemForCurrentGuide = GuideMenuItemDao.Properties.GuideId.eq(guideId);
        menuStateForCurrentGuide = GuideMenuStateDao.Properties.GuideId.eq(guideId);
    }

    /**
     * Null either when no state row could be created (no home item) or when the stored folder id
     * is itself null; both count as the root folder.
     */
    private Long getCurrentFolderId() {
        GuideMenuState menuState = getCurrentMenuState();

        if (menuState == null) {
            return null;
        }

        return menuState.getCurrentFolderId();
    }

    private Long getCurrentItemId() {
        GuideMenuState menuState = getCurrentMenuState();

        if (menuState == null) {
            return null;
        }

        return menuState.getSelectedMenuItemId();
    }

    /**
     * Loads the single state row for this guide, or builds one selecting the home item and inserts
     * it. When there is no home item nothing is stored and null is returned, so every caller must
     * handle null.
     */
    private GuideMenuState getCurrentMenuState() {
        GuideMenuState menuState = menuStateDao.queryBuilder()
                .where(menuStateForCurrentGuide)
                .limit(1)
                .unique();

        if (menuState == null) {
            menuState = newHomeMenuState();

            if (menuState != null) {
                menuStateDao.insert(menuState);
            }
        }

        return menuState;
    }

    private GuideMenuItem getFirstMenuItem() {
        QueryBuilder<GuideMenuItem> queryBuilder = menuItemDao.queryBuilder();
        // inRootFolder is built from this same builder because its or() condition belongs to it.
        List<GuideMenuItem> menus = queryBuilder.where(menuItemForCurrentGuide, inRootFolder(queryBuilder))
                .orderAsc(GuideMenuItemDao.Properties.Rank)
                .limit(1)
                .list();

        if (menus.isEmpty()) {
            return null;
        }

        return menus.get(0);
    }

    /**
     * Like getFirstMenuItem, but items whose purpose is "Folder" are skipped, so the result can be
     * opened directly.
     */
    private GuideMenuItem getFirstNonFolderMenuItem() {
        QueryBuilder<GuideMenuItem> queryBuilder = menuItemDao.queryBuilder();
        List<GuideMenuItem> menus = queryBuilder.where(menuItemForCurrentGuide,
                inRootFolder(queryBuilder),
                isNonFolderType())
                .orderAsc(GuideMenuItemDao.Properties.Rank)
                .limit(1)
                .list();

        if (menus.isEmpty()) {
            return null;
        }

        return menus.get(0);
    }

    private GuideMenuItem getHomeMenuItem() {
        // A cards item, when present, takes priority over the configured home option.
        GuideMenuItem homeItem = getMenuItemCardMenuItem();

        if (homeItem == null) {
            Object option = guideOptionDao.queryBuilder()
                    .where(GuideOptionDao.Properties.Key.eq("home_screen_menuitem"))
                    .unique();

            if (option != null && option instanceof GuideOption) {
                // The option's value is used as the menu item id, still restricted to the current
                // guide.
                homeItem = menuItemDao.queryBuilder()
                        .where(menuItemForCurrentGuide, GuideMenuItemDao.Properties.Id.eq(((GuideOption) option).getValue()))
                        .limit(1)
                        .unique();
            } else {
                // Without a configured home screen, fall back to the general info item.
                homeItem = menuItemDao.queryBuilder()
                        .where(menuItemForCurrentGuide, menuItemGeneralInfo)
                        .limit(1)
                        .unique();
            }
        }

        return homeItem;
    }

    /**
     * Matches on purpose alone and returns the first row the query yields, or null when there is
     * none.
     */
    private GuideMenuItem getMenuItemCardMenuItem() {
        List<GuideMenuItem> menus = menuItemDao.queryBuilder()
                .where(GuideMenuItemDao.Properties.Purpose.eq("Menu item Cards"))
                .list();

        if (menus.isEmpty()) {
            return null;
        }

        return menus.get(0);
    }

    private GuideMenuItem getMenuItemInternal(Long id) {
        // Unboxes id, so a null id throws NullPointerException. For example, getItem(0L) gives an
        // AdminMenuItem with guideId narrowed to int when admin is shown, and the home item
        // otherwise.
        if (id == 0l && shouldShowMobileAdmin()) {
            return new AdminMenuItem((int)guideId);
        } else if (id == 0l) {
            return getHomeMenuItem();
        } else {
            return menuItemDao.load(id);
        }
    }

    /**
     * At the root (folder id null or 0) the root filter applies; otherwise items must have
     * ParentId equal to the folder id. Calling this may create the state row.
     */
    private WhereCondition inCurrentFolder(QueryBuilder<GuideMenuItem> queryBuilder) {
        Long folderId = getCurrentFolderId();

        if (isRootFolder(folderId)) {
            return inRootFolder(queryBuilder);
        } else {
            return GuideMenuItemDao.Properties.ParentId.eq(folderId);
        }
    }

    /**
     * Root items are those whose ParentId is null or an empty string.
     */
    private WhereCondition inRootFolder(QueryBuilder<GuideMenuItem> queryBuilder) {
        Property parentId = GuideMenuItemDao.Properties.ParentId;
        return queryBuilder.or(parentId.isNull(), parentId.eq(""));
    }

    private WhereCondition isNonFolderType() {
        return GuideMenuItemDao.Properties.Purpose.notEq("Folder");
    }

    private boolean isRootFolder(Long folderId) {
        return folderId == null || folderId == 0l;
    }

    /**
     * Builds a state for this guide without saving it; the caller decides when to persist.
     */
    private GuideMenuState newCurrentMenuState() {
        GuideMenuState menuState = new GuideMenuState();
        menuState.setGuideId((int)guideId);
        return menuState;
    }

    /**
     * Returns null when there is no home item, which tells getCurrentMenuState not to insert
     * anything.
     */
    private GuideMenuState newHomeMenuState() {
        GuideMenuItem menuItem = getHomeMenuItem();

        if (menuItem == null) {
            return null;
        }

        GuideMenuState menuState = newCurrentMenuState();
        menuState.setSelectedMenuItemId(menuItem.getId());

        return menuState;
    }

    /**
     * Both conditions are required: the user must count as admin and the current space must enable
     * mobile admin.
     */
    private boolean shouldShowMobileAdmin() {
        return userIsAdmin() && SpacesManager.get().getCurrentSpace().getShowMobileAdmin();
    }

    private boolean userIsAdmin() {
        // This preference set to true forces admin on regardless of the flag set through
        // setUserIsAdmin.
        final String KEY_FORCE_ENABLED = "forceMobileAdminEnabled";
        Context context = BaseGuidebookApplication.INSTANCE;
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(KEY_FORCE_ENABLED, false)
                || userIsAdmin;
    }

    /**
     * Returns every stored menu item ordered by rank, with no guide or folder filter, preceded by
     * the admin item when it is shown.
     */
    public List<GuideMenuItem> getAllItems() {
        QueryBuilder<GuideMenuItem> queryBuilder = menuItemDao.queryBuilder();
        ArrayList<GuideMenuItem> items = new ArrayList<>();

        if (shouldShowMobileAdmin()) {
            items.add(new AdminMenuItem((int)guideId));
        }

        items.addAll(queryBuilder.orderAsc(GuideMenuItemDao.Properties.Rank).list());

        return items;
    }

    public GuideMenuItem getAttendeesMenuItem() {
        return getMenuItemForPurpose(PURPOSE_ATTENDEES);
    }

    /**
     * Null means the root folder; otherwise the folder's own menu item is loaded by id.
     */
    public GuideMenuItem getCurrentFolder() {
        Long folderId = getCurrentFolderId();

        if (isRootFolder(folderId)) {
            return null;
        } else {
            return menuItemDao.load(folderId);
        }
    }

    /**
     * The stored id is kept only if it loads, and id 0 only while admin is shown, since 0 would
     * otherwise stand for the home item. For example, a stored 0 with admin hidden falls through
     * to the home item, whose real id is then saved.
     */
    public GuideMenuItem getCurrentItem() {
        Long itemId = getCurrentItemId();
        GuideMenuItem homeItem;

        // Fall back to the home item, then the first non-folder item, then the first item.
        if (itemId != null &&
                getMenuItemInternal(itemId) != null &&
                (itemId != 0l || shouldShowMobileAdmin())) {
            return getMenuItemInternal(itemId);
        } else if ((homeItem = getHomeMenuItem()) != null) {
        } else if ((homeItem = getFirstNonFolderMenuItem()) != null) {
        } else if ((homeItem = getFirstMenuItem()) != null) {
        } else {
            return null;
        }

        // Persisting the fallback lets the next call succeed through the first branch.
        setCurrentItem(homeItem.getId());
        return homeItem;
    }

    public List<GuideMenuItem> getCurrentItems() {
        QueryBuilder<GuideMenuItem> queryBuilder = menuItemDao.queryBuilder();
        WhereCondition inCurrentFolder = inCurrentFolder(queryBuilder);
        ArrayList<GuideMenuItem> items = new ArrayList<>();

        // Only add the admin item to the root folder.
        if (getCurrentFolder() == null && shouldShowMobileAdmin()) {
            items.add(new AdminMenuItem((int)guideId));
        }

        items.addAll(queryBuilder.where(menuItemForCurrentGuide, inCurrentFolder)
                .orderAsc(GuideMenuItemDao.Properties.Rank)
                .list());

        return items;
    }

    /**
     * Takes the first item with the messages purpose and reads its inbox id from the "i" query
     * parameter of its URL. For example, a URL ending in "?i=42" gives 42. With no matching item,
     * or a URL without "i", it returns -1.
     */
    public long getFirstInboxId() {
        // The literal "Messages" equals PURPOSE_NOTIFICATIONS, not PURPOSE_MESSAGES ("Chat"). A
        // non-numeric "i" value makes Long.parseLong throw NumberFormatException.
        List<GuideMenuItem> menus = menuItemDao.queryBuilder()
                .where(GuideMenuItemDao.Properties.Purpose.eq("Messages"))
                .list();

        GuideMenuItem item = menus.isEmpty() ? null : menus.get(0);

        if (item != null && item.getUrl() != null) {
            String i = Uri.parse(item.getUrl()).getQueryParameter("i");
            return i != null ? Long.parseLong(i) : -1l;
        }

        return -1l;
    }

    /**
     * Returns 0 when no home item exists, which previousItem treats as having no home.
     */
    public long getHomeId() {
        GuideMenuItem item = getHomeMenuItem();

        if (item != null) {
            return item.getId();
        }

        return 0l;
    }

    public GuideMenuItem getItem(Long id) {
        return getMenuItemInternal(id);
    }

    public GuideMenuItem getLeaderboardMenuItem() { return getMenuItemForPurpose(PURPOSE_LEADERBOARD); }

    /**
     * Matches on purpose alone, with no guide filter, and returns the first row the query yields,
     * or null.
     */
    public GuideMenuItem getMenuItemForPurpose(String purpose) {
        List<GuideMenuItem> menus = menuItemDao.queryBuilder()
                .where(GuideMenuItemDao.Properties.Purpose.eq(purpose))
                .list();

        if (menus.isEmpty()) {
            return null;
        }

        return menus.get(0);
    }

    public GuideMenuItem getMyScheduleMenuItem() {
        return getMenuItemForPurpose(PURPOSE_MY_SCHEDULE);
    }

    public GuideMenuItem getNotificationsMenuItem() {
        return getMenuItemForPurpose(PURPOSE_NOTIFICATIONS);
    }

    /**
     * Same root filter as getFirstMenuItem, but returns every root item, with the admin item first
     * when shown.
     */
    public List<GuideMenuItem> getRootMenuItems() {
        QueryBuilder<GuideMenuItem> queryBuilder = menuItemDao.queryBuilder();
        WhereCondition inRootFolder = inRootFolder(queryBuilder);
        ArrayList<GuideMenuItem> items = new ArrayList<>();

        // Only add the admin item to the root folder.
        if (shouldShowMobileAdmin()) {
            items.add(new AdminMenuItem((int)guideId));
        }

        items.addAll(queryBuilder.where(menuItemForCurrentGuide, inRootFolder)
                .orderAsc(GuideMenuItemDao.Properties.Rank)
                .list());

        return items;
    }

    public GuideMenuItem getScheduleMenuItem() {
        return getMenuItemForPurpose(PURPOSE_SCHEDULE);
    }

    /**
     * False for null and for items opened through the YouTube app or the event details screen;
     * otherwise true only if FragmentResolver can resolve the item's URL.
     */
    public boolean isSelectable(Context context, GuideMenuItem gmi) {
        if (gmi != null
                && !IntentUtils.shouldLaunchWithYoutubeApp(context, gmi)
                && !IntentUtils.shouldLaunchInEventDetailsActivity(gmi)) {
            return FragmentResolver.canResolve(gmi.getUrl(), context);
        }

        return false;
    }

    /**
     * Moves the selection back to the home item and returns true only when the selection actually
     * changed.
     */
    public boolean previousItem() {
        long homeId = getHomeId();

        // No homeId.
        if (homeId == 0l) {
            return false;
        }

        // No selected item.
        if (getCurrentItemId() == null) {
            return false;
        }

        // We are already home.
        if (homeId == getCurrentItemId()) {
            return false;
        }

        GuideMenuItem homeItem = getItem(homeId);

        if (homeItem == null) {
            return previousItem();
        }

        // Move to the home item and its folder.
        Integer parentId = homeItem.getParentId();
        // Opens the home item's parent folder so the list shows it; a null parent means the root.
        setCurrentFolder(parentId == null ? null : parentId.longValue());
        setCurrentItem(homeId);

        return true;
    }

    /**
     * Deletes the stored state; the next read recreates it pointing at the home item.
     */
    public void resetMenuItemState() {
        GuideMenuState menuState = menuStateDao.queryBuilder()
                .where(menuStateForCurrentGuide)
                .limit(1)
                .unique();

        if (menuState != null) {
            menuStateDao.delete(menuState);
        }
    }

    /**
     * An id of null or 0 returns to the root. When no state exists, a fresh one is created and
     * saved by insertOrReplace.
     */
    public void setCurrentFolder(Long id) {
        GuideMenuState menuState = getCurrentMenuState();

        if (menuState == null) {
            menuState = newCurrentMenuState();
        }

        menuState.setCurrentFolderId(id);
        menuStateDao.insertOrReplace(menuState);
    }

    /**
     * Writes only when the selection changes. A null id throws NullPointerException at equals.
     */
    public void setCurrentItem(Long id) {
        GuideMenuState menuState = getCurrentMenuState();

        if (menuState == null) {
            menuState = newCurrentMenuState();
        }

        if ( ! id.equals(menuState.getSelectedMenuItemId())) {
            menuState.setSelectedMenuItemId(id);
            menuStateDao.insertOrReplace(menuState);
        }
    }

    public void setUserIsAdmin(boolean userIsAdmin) {
        this.userIsAdmin = userIsAdmin;
    }

}
