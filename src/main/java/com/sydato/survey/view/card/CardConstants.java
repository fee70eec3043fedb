/*
 * Declares an empty final class with no members.
 */
package com.sydato.survey.view.card;

public final class CardConstants {}
