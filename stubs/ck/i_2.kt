/*
 * Stand-in for the chat SDK's token provider under its R8 name (no registry serves the SDK), as
 * androidx.lifecycle.o0_2 kind 28 hands it to the connection step w40.l0_2.b: a type only.
 */
package ck

interface i_2
