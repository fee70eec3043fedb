package com.sydato.persistence.spaces;

import com.sydato.models.Image;
import com.sydato.models.ImageSet;
import com.sydato.persistence.Space;

import java.io.File;
import java.io.FilenameFilter;
import java.io.IOException;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.regex.MatchResult;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.io.FileUtils;

public abstract class SpaceFilePersister {


    private Image fromFileName(String path,String imageName,String fileName){

        Pattern pattern = Pattern.compile(makeImageSetRegexForFilename(imageName));
        Matcher matcher = pattern.matcher(fileName);

        if (!matcher.matches()) {
            return null;
        }

        MatchResult match = matcher.toMatchResult();
        int height = Integer.parseInt(match.group(GROUP_HEIGHT));
        int width = Integer.parseInt(match.group(GROUP_WIDTH));


        return new Image(
                width,
                height,
                "file://"+path+File.separator+fileName);

    }

    /**
     * Height is captured before width because the file name puts the "h" part first.
     */
    private static final int GROUP_HEIGHT = 1;
    private static final int GROUP_WIDTH = 2;

    private String makeImageSetRegexForFilename(String imageName){

        // Any alphanumeric extension matches, though getFileNameForImage only writes png.
        return imageName + "_" + "([0-9]+)h_([0-9]+)w.(?:[a-zA-Z0-9]+)" ;

    }

    public abstract String getSpaceStorageRoot();

    public boolean createSpaceDirectory(Space space){
        return createSpaceDirectory(space.getUid());
    }

    public boolean deleteSpaceDirectory(Space space){
        return deleteSpaceDirectory(space.getUid());
    }

    public String getDirectoryForSpace(Space space) {
        return getDirectoryForSpace(space.getUid());
    }

    public String getFileNameForImage(String imageName, Image image){
        // Locale.ROOT keeps the digits ASCII on every device locale, so the name stays matchable
        // by the [0-9]+ groups when read back.
        return String.format(Locale.ROOT, "%s_%dh_%dw.%s", imageName, image.getHeight(), image.getWidth(), "png");
    }

    public ImageSet getImageSet(Space space,String imageName) {
        return getImageSet(space.getUid(),imageName);
    }

    public String getImageSetPath(String spaceUid,String imageName){
        return getDirectoryForSpace(spaceUid) + File.separator + imageName;
    }

    public String getImageSetUpdatePath(String spaceUid,String imageName){
        // For imageName "image" this is <space dir>/image_update, a sibling of the live directory.
        return getImageSetPath(spaceUid,imageName + "_update");
    }

    public List<String> getSpaceUids(){

        File file = new File(getSpaceStorageRoot());

        // File.list() returns null when the root is missing or not a directory, which yields an
        // empty list; every entry found, file or directory, is returned as a uid.
        if (file.list() == null) {
           return Collections.emptyList();
        } else {
            return Arrays.asList(file.list());
        }
    }

    /**
     * Returns true only when the live directory ended up replaced by, or removed for, the staged
     * one; a failed delete or rename gives false.
     */
    public boolean replaceImagesWithUpdate(String spaceUid,String imageName,boolean required) {

        File updateDir = new File(getImageSetUpdatePath(spaceUid, imageName));
        File liveDir = new File(getImageSetPath(spaceUid,imageName));

        boolean result = false;


        if (!required)
        {
            // Optional set: the live images are removed even when nothing is staged, and the
            // result is then true with no live directory left.
            if (liveDir.exists()) {

                try {
                    FileUtils.deleteDirectory(liveDir);
                    result = true;
                } catch (IOException e) {

                }

            } else {
                result = true;
            }

            if (result && updateDir.exists() ){
                result = updateDir.renameTo(liveDir);
            }

        } else {
            // Required set: with nothing staged, the live images stay and the result is false.
            if (updateDir.exists()) {

                try {
                    // Commons IO's deleteDirectory returns without error when the directory is
                    // absent, so a first-time install still renames the staged directory.
                    FileUtils.deleteDirectory(liveDir);
                    result = true;
                } catch (IOException e) {

                }
                if (result) {
                    result = updateDir.renameTo(liveDir);
                }

            }
        }

        return result;
    }

    public boolean spaceDataExists(String spaceUid) {
        return new File(getDirectoryForSpace(spaceUid)).exists();
    }

    public boolean createSpaceDirectory(String spaceUid) {
        File file = new File(getDirectoryForSpace(spaceUid));

        // True when the directory already exists or was created along with any missing parents.
        return file.exists() || file.mkdirs();
    }

    public boolean deleteSpaceDirectory(String spaceUid) {
        File file = new File(getDirectoryForSpace(spaceUid));
        try {
            // Any failure while deleting the tree is reported as false; part of it may already be
            // gone.
            FileUtils.deleteDirectory(file);
        } catch (IOException e) {
            return false;
        }
        return true;
    }

    public String getDirectoryForSpace(String spaceUid) {
        return getSpaceStorageRoot() + File.separator + spaceUid;
    }

    /**
     * Null when the image directory is missing; otherwise a set that is empty when no file
     * matches.
     */
    public ImageSet getImageSet(String spaceUid, String imageName) {
        String filePathRoot = getDirectoryForSpace(spaceUid);

        File file = new File(getImageSetPath(spaceUid,imageName));

        if (!file.exists()){
            return null;
        }


        // The filter keeps only matching names, and fromFileName matches again to pull the
        // dimensions out of each one.
        String[] files =  file.list(new FilenameFilter() {
            @Override
            public boolean accept(File file, String fileName) {
                return fileName.matches(makeImageSetRegexForFilename(imageName));
            }
        });

        ImageSet set =  new ImageSet();


        for (String f:files) {

            Image toAdd = fromFileName(getImageSetPath(spaceUid,imageName),imageName,f);

            if ( toAdd != null ){
                set.add(toAdd);
            }

        }

        return set;
    }

}
