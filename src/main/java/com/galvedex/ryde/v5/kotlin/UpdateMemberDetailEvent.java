/*
 * Declares an empty class with no fields or methods, so only its type carries any meaning.
 */
package com.galvedex.ryde.v5.kotlin;

public class UpdateMemberDetailEvent {}
