/*
 * Plain holder for one entry of an app list: an int logo, a name and a link, kept in public fields
 * that the getters and setters also read and write.
 */
package com.midaza.securefolderlock.applock.safefolderlock.model;

public class MoreApps
{
	public int logo;
	public String name;
	public String link;
	public MoreApps(int logo,String name,String link)
	{
		this.logo=logo;
		this.name=name;
		this.link=link;
	}
	public String getLink()
	{
		return this.link;
	}
	public int getLogo()
	{
		return this.logo;
	}
	public String getName()
	{
		return this.name;
	}
	public void setLink(String link)
	{
		this.link=link;
	}
	public void setLogo(int logo)
	{
		this.logo=logo;
	}
	public void setName(String name)
	{
		this.name=name;
	}
}
