package model;

/**
 * One page of the walk-through: a title, a description and an image resource id (0 for none).
 */
public class WalkThroughSlide
{
	private String title;
	private String description;
	private int image;

	public String getTitle()
	{
		return title;
	}

	public void setTitle(String title)
	{
		this.title = title;
	}

	public String getDescription()
	{
		return description;
	}

	public void setDescription(String description)
	{
		this.description = description;
	}

	public int getImage()
	{
		return image;
	}

	public void setImage(int image)
	{
		this.image = image;
	}
}
