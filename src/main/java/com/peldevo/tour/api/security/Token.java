package com.peldevo.tour.api.security;

/**
 * The answer of the oauth token request.
 */
public class Token {
}
