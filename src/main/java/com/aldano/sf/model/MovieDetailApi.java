/*
 * Carries a movie's detail record as a Parceler-serializable object: actor and director lists,
 * trailers, name and description as StringLanguage values, opening date, rating, share address,
 * run time, images and genre. Two helpers flatten the actor and director lists into display
 * strings. The equals and hashCode methods cover every field, relying on the nested types' own
 * equality. Setters do no validation, so any reference field may be null and run_time defaults to
 * 0.
 */
package com.aldano.sf.model;

import java.util.List;

import org.parceler.Parcel;

@Parcel
public class MovieDetailApi {
    /**
     * The actors and director lists share the person element type. Either list may be null, which
     * the string helpers treat as empty.
     */
    List<MovieDetailPersonApi> actors;
    List<MovieDetailTrailerApi> trailers;
    List<MovieDetailPersonApi> director;
    StringLanguage name, description;
    String opening_date, rating, share_url;

    int run_time;
    ImageUrl image_url;

    MovieDetailGenreApi genre;

    /**
     * No-argument constructor for Parceler. Every field starts null except run_time, which starts
     * at 0.
     */
    public MovieDetailApi() {

    }

    /**
     * Joins each actor's getName() in list order with ", " only between entries, so names A, B, C
     * give "A, B, C". A null or empty list gives an empty string.
     */
    public String getActorString() {
        StringBuilder sb = new StringBuilder();
        if (actors != null) {
            for (int i = 0; i < actors.size(); i++) {
                sb.append(actors.get(i).getName());
                // Comparing against size() - 1 keeps a trailing separator off the last name, so a
                // single actor yields just that name.
                if (i < actors.size() - 1) {
                    sb.append(", ");
                }
            }
        }
        return sb.toString();
    }

    /**
     * Applies the same joining rule as getActorString to the director list.
     */
    public String getDirectorString() {
        StringBuilder sb = new StringBuilder();
        if (director != null) {
            for (int i = 0; i < director.size(); i++) {
                sb.append(director.get(i).getName());
                if (i < director.size() - 1) {
                    sb.append(", ");
                }
            }
        }
        return sb.toString();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        MovieDetailApi that = (MovieDetailApi) o;

        // run_time is a primitive, so it is compared directly. The remaining fields use the
        // null-safe pattern in which two nulls match.
        if (run_time != that.run_time) return false;
        // List equality goes element by element in order, so the same people in a different order
        // make the objects unequal.
        if (actors != null ? !actors.equals(that.actors) : that.actors != null) return false;
        if (director != null ? !director.equals(that.director) : that.director != null)
            return false;
        if (description != null ? !description.equals(that.description) : that.description != null)
            return false;
        if (genre != null ? !genre.equals(that.genre) : that.genre != null) return false;
        if (image_url != null ? !image_url.equals(that.image_url) : that.image_url != null)
            return false;
        if (name != null ? !name.equals(that.name) : that.name != null) return false;
        if (opening_date != null ? !opening_date.equals(that.opening_date) : that.opening_date != null)
            return false;
        if (rating != null ? !rating.equals(that.rating) : that.rating != null) return false;
        if (share_url != null ? !share_url.equals(that.share_url) : that.share_url != null)
            return false;
        if (trailers != null ? !trailers.equals(that.trailers) : that.trailers != null)
            return false;

        return true;
    }

    @Override
    public int hashCode() {
        // Combines every field that equals checks, so equal objects always hash alike. The int
        // arithmetic may overflow and wrap, which only changes the hash value.
        int result = actors != null ? actors.hashCode() : 0;
        result = 31 * result + (director != null ? director.hashCode() : 0);
        result = 31 * result + (description != null ? description.hashCode() : 0);
        result = 31 * result + (genre != null ? genre.hashCode() : 0);
        result = 31 * result + (image_url != null ? image_url.hashCode() : 0);
        result = 31 * result + (name != null ? name.hashCode() : 0);
        result = 31 * result + (opening_date != null ? opening_date.hashCode() : 0);
        result = 31 * result + (rating != null ? rating.hashCode() : 0);
        // run_time enters as its raw value, so a run time of 120 adds 120 at this step.
        result = 31 * result + run_time;
        result = 31 * result + (share_url != null ? share_url.hashCode() : 0);
        result = 31 * result + (trailers != null ? trailers.hashCode() : 0);
        return result;
    }

    public List<MovieDetailPersonApi> getActors() {
        return actors;
    }

    public StringLanguage getDescription() {
        return description;
    }

    public List<MovieDetailPersonApi> getDirector() {
        return director;
    }

    public MovieDetailGenreApi getGenre() {
        return genre;
    }

    public ImageUrl getImage_url() {
        return image_url;
    }

    public StringLanguage getName() {
        return name;
    }

    public String getOpening_date() {
        return opening_date;
    }

    public String getRating() {
        return rating;
    }

    public int getRun_time() {
        return run_time;
    }

    public String getShare_url() {
        return share_url;
    }

    public List<MovieDetailTrailerApi> getTrailers() {
        return trailers;
    }

    public void setActors(List<MovieDetailPersonApi> actors) {
        this.actors = actors;
    }

    public void setDescription(StringLanguage description) {
        this.description = description;
    }

    public void setDirector(List<MovieDetailPersonApi> director) {
        this.director = director;
    }

    public void setGenre(MovieDetailGenreApi genre) {
        this.genre = genre;
    }

    public void setImage_url(ImageUrl image_url) {
        this.image_url = image_url;
    }

    public void setName(StringLanguage name) {
        this.name = name;
    }

    public void setOpening_date(String opening_date) {
        this.opening_date = opening_date;
    }

    public void setRating(String rating) {
        this.rating = rating;
    }

    public void setRun_time(int run_time) {
        this.run_time = run_time;
    }

    public void setShare_url(String share_url) {
        this.share_url = share_url;
    }

    public void setTrailers(List<MovieDetailTrailerApi> trailers) {
        this.trailers = trailers;
    }
}
