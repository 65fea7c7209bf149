// Stand-in for Brigadier's CommandSyntaxException: input that does not parse or that the source may not run.
package com.mojang.brigadier.exceptions;

public class CommandSyntaxException extends Exception {
    public CommandSyntaxException(String message) {
        super(message);
    }
}
