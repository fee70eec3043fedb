package com.sydato.persistence.spaces;

import com.sydato.models.Subspace;
import com.sydato.persistence.Space;
import com.sydato.persistence.home.HomeGuide;

import java.util.List;

/**
 * Picks the space a guide is downloaded into and opened from, among the spaces the guide belongs
 * to: the preferred one, else the current space, else one already on this device, else the
 * guide's first. A guide that names no space stays in the current space.
 */
public class SpaceResolver {
    private final SpacesManager spacesManager;

    public SpaceResolver(SpacesManager spacesManager) {
        this.spacesManager = spacesManager;
    }

    public Subspace resolveOptimalSpace(HomeGuide guide) {
        return resolveOptimalSpace(guide, null);
    }

    public Subspace resolveOptimalSpace(HomeGuide guide, String preferredSpaceUid) {
        Space currentSpace = spacesManager.getCurrentSpace();
        List<Subspace> spaces = guide.getSpaces();
        if (spaces == null || spaces.isEmpty()) {
            return currentSpace.toSubspace();
        }
        if (preferredSpaceUid != null) {
            for (Subspace space : spaces) {
                if (preferredSpaceUid.equals(space.getUid())) {
                    return space;
                }
            }
        }
        for (Subspace space : spaces) {
            if (currentSpace != null && currentSpace.getUid().equals(space.getUid())) {
                return space;
            }
        }
        for (Subspace space : spaces) {
            if (spacesManager.spaceExists(space.getUid())) {
                return space;
            }
        }
        return spaces.get(0);
    }
}
