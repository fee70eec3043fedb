/*
 * Keeps space metadata in a database persister in step with each space's files (theme.json and
 * image sets) in a file persister, plus the saved current and default space uids. A single
 * instance is created by init, and get returns null before that. Its constructor reconciles the
 * two stores, and getSpace rebuilds a full Space from its row, its theme.json and its "image" set.
 * add and update write the theme as JSON and post events, and the current space is cached in a
 * field that getCurrentSpace fills lazily and setCurrentSpace or update refresh.
 */
package com.sydato.persistence.spaces;

import com.google.gson.stream.JsonWriter;
import com.sydato.chameleon.Theme;
import com.sydato.models.Image;
import com.sydato.models.ImageSet;
import com.sydato.persistence.BaseAppTheme;
import com.sydato.persistence.Space;
import com.sydato.persistence.spaces.events.SpaceChangedEvent;
import com.sydato.persistence.spaces.events.SpaceRemovedEvent;
import com.sydato.persistence.spaces.events.SpacesUpdatedEvent;
import com.sydato.rest.rest.RetrofitProvider;
import com.sydato.util.HomeRefreshEvent;
import com.sydato.util.StringUtil;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.io.FileUtils;
import org.apache.commons.io.IOUtils;

public class SpacesManager {

    /**
     * Null until init runs; a later init replaces it.
     */
    private static SpacesManager instance = null;
    private final SpaceFilePersister filePersister;
    private final SpaceDbPersister dbPersister;
    private final CurrentSpacePersister currentSpacePersister;
    private final DefaultThemeProvider defaultThemeProvider;
    private final SessionStateHelper sessionStateHelper;
    /**
     * Cached current space; null until getCurrentSpace loads it or setCurrentSpace sets it.
     */
    private Space currentSpace = null;

    private SpacesManager(SpaceFilePersister filePersister, SpaceDbPersister dbPersister, CurrentSpacePersister currentSpacePersister, DefaultThemeProvider defaultThemeProvider, SessionStateHelper sessionStateHelper) {
        this.filePersister = filePersister;
        this.dbPersister = dbPersister;
        this.currentSpacePersister = currentSpacePersister;
        this.defaultThemeProvider = defaultThemeProvider;
        this.sessionStateHelper = sessionStateHelper;
        // Reconciling here means every later lookup sees stores that agree on which uids exist.
        reconcileData();
    }

    public static SpacesManager get() {
        return instance;
    }

    private BaseAppTheme getDefaultTheme(){
        return defaultThemeProvider.getDefaultTheme();
    }

    public static <THEME extends Theme> void init(SpaceFilePersister filePersister, SpaceDbPersister dbPersister, CurrentSpacePersister currentSpacePersister, DefaultThemeProvider defaultThemeProvider,SessionStateHelper sessionStateHelper) {
        instance = new SpacesManager(filePersister, dbPersister, currentSpacePersister, defaultThemeProvider, sessionStateHelper);
    }

    /**
     * Directories are checked against rows first, then rows against the directories that remain,
     * so a uid survives only if both stores have it.
     */
    private void reconcileData() {

        // remove invalid directories
        for (String uid : filePersister.getSpaceUids()) {
            if (!dbPersister.spaceExists(uid)) {
                filePersister.deleteSpaceDirectory(uid);
            }
        }

        // remove invalid database entries
        for (Space s : dbPersister.getSpaces()) {
            if (!filePersister.spaceDataExists(s.getUid())) {
                dbPersister.deleteSpace(s.getUid());
            }
        }

    }

    public void add(Space space) {
        // The directory must exist before theme.json can be written inside it.
        filePersister.createSpaceDirectory(space);
        dbPersister.addSpace(space);


        BaseAppTheme toWrite = space.getTheme();

        // With no theme on the space the default one is written, so every added space gets a
        // theme.json.
        if (toWrite == null){
            toWrite = getDefaultTheme();
        }

        try {
            File themeFile = new File(filePersister.getDirectoryForSpace(space) + File.separator + "theme.json");

            if (!themeFile.exists()){
                themeFile.createNewFile();
            }

            FileWriter json = new FileWriter(themeFile);

            RetrofitProvider.getGson().toJson(toWrite, BaseAppTheme.class,new JsonWriter(json));

            json.flush();
            json.close();
        } catch (IOException e) {
            // A write failure is only logged; the row is already saved and the event is still
            // posted.
            e.printStackTrace();
        }

        SpacesUpdatedEvent event = new SpacesUpdatedEvent();
        event.post();
    }

    public void clearUpdateData(Space space) {
        // The staged directory is looked up under the image name returned by space.getImage().
        File updateDir = new File(filePersister.getImageSetUpdatePath(space.getUid(),space.getImage()));

        if (updateDir.exists()){
            try {
                FileUtils.deleteDirectory(updateDir);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    public Space getCurrentSpace() {
        if (currentSpace == null) {

            String uid = currentSpacePersister.getCurrentSpaceUid();

            // A missing or stale saved uid falls back to the default space, and the result is
            // cached until setCurrentSpace changes it. It is null while neither is stored (a
            // fresh device).
            if (uid == null || !filePersister.spaceDataExists(uid)) {
                uid = currentSpacePersister.getDefaultSpaceUid();
            }

            currentSpace = getSpace(uid);

        }

        return currentSpace;
    }

    public String getDefaultSpaceUid() {
        return currentSpacePersister.getDefaultSpaceUid();
    }

    public File getFileForImage(String spaceUid, String imageName, Image image) {

        // Example: uid "abc", imageName "image", 96x48 image gives
        // <root>/abc/image/image_96h_48w.png.
        return new File(filePersister.getImageSetPath(spaceUid,imageName) + File.separator + filePersister.getFileNameForImage(imageName,image));
    }

    public File getFileForImage(Space space, String imageName, Image image) {
        return getFileForImage(space.getUid(),imageName,image);
    }

    public String getPathToFile(String spaceUid, String filename) {
        return filePersister.getDirectoryForSpace(spaceUid) + File.separator + filename;
    }

    public String getPathToFile(Space space, String filename) {
        return getPathToFile(space.getUid(),filename);
    }

    public Space getSpace(String spaceUid) {

        // An unknown uid (a fresh device has no space stored yet) has no space.
        Space space = dbPersister.getSpace(spaceUid);
        if (space == null) {
            return null;
        }

        File theme = new File(filePersister.getDirectoryForSpace(space) + File.separator + "theme.json");

        FileReader json = null;
        try {
            // A missing theme file is only logged, so the space keeps whatever theme its row held.
            // The reader is closed once the theme has been read.
            json = new FileReader(theme);
            // Gson returns null for an empty file, which clears the theme on the space.
            space.setTheme(RetrofitProvider.getGson().fromJson(json,BaseAppTheme.class));

        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } finally {
            IOUtils.closeQuietly(json);
        }

        // Null icon when the space has no "image" directory.
        ImageSet imageSet = filePersister.getImageSet(space.getUid(),"image");
        space.setIconImage(imageSet);


        return space;
    }

    public List<Space> getSpaces() {

        List<Space> result = new ArrayList<Space>();


        // Each row is reloaded through getSpace so every returned space carries its theme and icon
        // set.
        for (Space dbSpace : dbPersister.getSpaces()){

             result.add(getSpace(dbSpace.getUid()));
         }

        return result;
    }

    /**
     * Same file name as getFileForImage, but inside the "_update" staging directory.
     */
    public File getUpdateFileForImage(String spaceUid, String imageName, Image image) {
        return new File(filePersister.getImageSetUpdatePath(spaceUid,imageName) + File.separator + filePersister.getFileNameForImage(imageName,image));
    }

    public File getUpdateFileForImage(Space space, String imageName, Image image) {
       return  getUpdateFileForImage(space.getUid(),imageName,image);
    }

    public boolean isSsoLoginNeeded(Space oldSpace, Space newSpace) {
        // A fresh device has no old space (no current space yet).
        return newSpace.isGatedSsoSpace()
                && ( oldSpace == null || !oldSpace.isGatedSsoSpace() || !StringUtil.equals(oldSpace.getSsoUrl(), newSpace.getSsoUrl()) );
    }

    public boolean isSsoLogoutNeeded(Space oldSpace, Space newSpace) {
        // Unlike isSsoLoginNeeded, oldSpace must not be null here, and logout is needed only for a
        // logged-in user who leaves a gated SSO space or whose gated space's SSO URL changes.
        boolean spaceRequiresSsoLogout = (oldSpace.isGatedSsoSpace() && !newSpace.isGatedSsoSpace());

        boolean gatedSsoSpaceUrlChanged = (oldSpace.isGatedSsoSpace() && newSpace.isGatedSsoSpace()
                && !StringUtil.equals(oldSpace.getSsoUrl(), newSpace.getSsoUrl()) );

        boolean userIsLoggedIn = sessionStateHelper.isUserLoggedIn();

        return userIsLoggedIn && (spaceRequiresSsoLogout || gatedSsoSpaceUrlChanged);
    }

    public boolean migrateUpdateImages(String spaceUid,String imageName,boolean required) {
       return filePersister.replaceImagesWithUpdate(spaceUid,imageName,required);
    }

    public boolean migrateUpdateImages(Space space) {
        // "image" is required and "login-icon" optional; && stops after a failed "image"
        // migration, so the login icon is then left unmigrated.
        return migrateUpdateImages(space.getUid(),"image",true) && migrateUpdateImages(space.getUid(),"login-icon",false);
    }

    public void remove(Space space) {
        remove(space.getUid());
    }

    public void remove(String spaceUid) {

        // first, check to see if the space is the default space... if so, don't allow removal.
        if (spaceUid.equals(currentSpacePersister.getDefaultSpaceUid())) {
            // --- DO NOT ALLOW REMOVAL OF THE DEFAULT SPACE ---
            return;
        }

        // Files go before the row, and both removal events are posted before the current space is
        // reconsidered.
        filePersister.deleteSpaceDirectory(spaceUid);
        dbPersister.deleteSpace(spaceUid);

        SpaceRemovedEvent removedEvent = new SpaceRemovedEvent(spaceUid);
        removedEvent.post();

        SpacesUpdatedEvent updateEvent = new SpacesUpdatedEvent();
        updateEvent.post();

        // If the removed space was the current one, the default space becomes current.
        if (spaceUid.equals(getCurrentSpace().getUid())) {
            setCurrentSpace(currentSpacePersister.getDefaultSpaceUid());
        }
    }

    public void setCurrentSpace(String spaceUid) {
        // An unknown uid throws and leaves both the cached and the saved current space unchanged.
        if (spaceExists(spaceUid)) {
            currentSpace = getSpace(spaceUid);
            // The choice is saved before SpaceChangedEvent is posted, so listeners reading the
            // saved uid see the new one.
            currentSpacePersister.setCurrentSpace(currentSpace);

            SpaceChangedEvent event = new SpaceChangedEvent();
            event.post();

        } else {
            throw new SpaceNotFoundException(spaceUid);
        }
    }

    public void setCurrentSpace(Space space) {
        setCurrentSpace(space.getUid());
    }

    public boolean spaceExists(String uid) {
        return dbPersister.spaceExists(uid);
    }


    public void update(Space space) {
        // addSpace replaces any row with the same uid; unlike add, no directory is created here.
        dbPersister.addSpace(space);

        BaseAppTheme toWrite = space.getTheme();

        if (toWrite == null){
            toWrite = getDefaultTheme();
        }

        try {
            File themeFile = new File(filePersister.getDirectoryForSpace(space) + File.separator + "theme.json");

            if (!themeFile.exists()){
                themeFile.createNewFile();
            }

            FileWriter json = new FileWriter(themeFile);

            RetrofitProvider.getGson().toJson(toWrite,BaseAppTheme.class,new JsonWriter(json));

            json.flush();
            json.close();
        } catch (IOException e) {
            e.printStackTrace();
        }

        // Staged images are promoted after metadata and theme are saved; the result is not
        // checked.
        migrateUpdateImages(space);

        // the current space is loaded lazily; if it isn't loaded yet there is nothing to refresh
        if (currentSpace != null && currentSpace.getUid().equals(space.getUid())) {
            // Reloading refreshes the cached copy with the new theme and images, and also posts
            // SpaceChangedEvent.
            setCurrentSpace(space);
        }
        final HomeRefreshEvent homeRefreshEvent = new HomeRefreshEvent(true);
        // Posted on every update, whether or not the space is current.
        homeRefreshEvent.post();
    }


}
