package app.core.model.config;

/** The animations' settings; none are read yet. */
public class Config {
}
