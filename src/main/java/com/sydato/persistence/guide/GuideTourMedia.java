/*
 * Holds one row of the guidebook_tour_media table as plain boxed fields with getters and setters,
 * written and read by GuideTourMediaDao; unlike GuideTourMediaTrack it keeps no session and loads
 * no related objects.
 */
package com.sydato.persistence.guide;

/**
 * Entity mapped to table "guidebook_tour_media".
 */
public class GuideTourMedia {

    /**
     * May be null before insert; GuideTourMediaDao.updateKeyAfterInsert then sets it from the
     * SQLite rowid.
     */
    private Long id;
    /**
     * These three ids are kept as plain numbers; no referenced object is loaded for them.
     */
    private Long tourStopId;
    private Long tourStopPointId;
    private Long trackId;
    private String title;
    private String file;
    private Integer duration;
    /**
     * Stored by GuideTourMediaDao as 1 or 0 in an INTEGER column; any non-zero value reads back as
     * true.
     */
    private Boolean playsEnroute;
    private Integer rank;

    public GuideTourMedia() {
    }

    public GuideTourMedia(Long id) {
        this.id = id;
    }

    /**
     * Argument order matches the column order GuideTourMediaDao.readEntity passes, id first and
     * rank last.
     */
    public GuideTourMedia(Long id, Long tourStopId, Long tourStopPointId, Long trackId, String title, String file, Integer duration, Boolean playsEnroute, Integer rank) {
        this.id = id;
        this.tourStopId = tourStopId;
        this.tourStopPointId = tourStopPointId;
        this.trackId = trackId;
        this.title = title;
        this.file = file;
        this.duration = duration;
        this.playsEnroute = playsEnroute;
        this.rank = rank;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getTourStopId() {
        return tourStopId;
    }

    public void setTourStopId(Long tourStopId) {
        this.tourStopId = tourStopId;
    }

    public Long getTourStopPointId() {
        return tourStopPointId;
    }

    public void setTourStopPointId(Long tourStopPointId) {
        this.tourStopPointId = tourStopPointId;
    }

    public Long getTrackId() {
        return trackId;
    }

    public void setTrackId(Long trackId) {
        this.trackId = trackId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getFile() {
        return file;
    }

    public void setFile(String file) {
        this.file = file;
    }

    public Integer getDuration() {
        return duration;
    }

    public void setDuration(Integer duration) {
        this.duration = duration;
    }

    public Boolean getPlaysEnroute() {
        return playsEnroute;
    }

    public void setPlaysEnroute(Boolean playsEnroute) {
        this.playsEnroute = playsEnroute;
    }

    public Integer getRank() {
        return rank;
    }

    public void setRank(Integer rank) {
        this.rank = rank;
    }

}
