package app.core.model.config;

public class Config {
}
