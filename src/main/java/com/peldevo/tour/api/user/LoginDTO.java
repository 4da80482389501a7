package com.peldevo.tour.api.user;

/**
 * The answer of the user login request.
 */
public class LoginDTO {
}
