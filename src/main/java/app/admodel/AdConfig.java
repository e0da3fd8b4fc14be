package app.admodel;

/**
 * The ad configuration of a placement. Its members come with the ad layer that reads them.
 */
public class AdConfig {
}
