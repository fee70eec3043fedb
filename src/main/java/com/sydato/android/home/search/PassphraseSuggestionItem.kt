package com.sydato.android.home.search

/**
 * The row of the guide search list that suggests entering a guide's passphrase, drawn by
 * PassphraseSuggestionView.
 */
class PassphraseSuggestionItem
