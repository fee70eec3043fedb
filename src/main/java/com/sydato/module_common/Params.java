package com.sydato.module_common;

import android.content.Intent;
import android.os.Bundle;

/**
 * Values a screen is opened with, carried as intent extras or fragment arguments.
 */
public abstract class Params {
    public abstract Bundle toBundle();

    public void setAsExtras(Intent intent) {
        intent.putExtras(toBundle());
    }
}
