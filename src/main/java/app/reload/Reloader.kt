package app.reload

/** A tool's reload timer (ToolManager.reloader); its members are written with the weapons (issue 6). */
interface Reloader
