/*
 * Derives pseudo-random values from an integer hash of a grid position and seed, and noise prints
 * one scaled value per grid cell.
 */
package com.aldabex.AquaDriller;

public class INoise
{
	public void noise(int XSeed, int YSeed, int ZSeed)
	{
		double i;
		for(int x = 0; x < YSeed; x++)
		{
			for(int z = 0;z<XSeed;z++)
			{
				i = (1 + noiseValue(x,z,ZSeed))*128;
				System.out.println("Noise:" + i);
			}
		}
	}

	private static double noiseValue(int x, int y,int seed) 
	{ 
		// return value from -1 to 1 
		int n = x+y*seed;
		// Int overflow wraps, and the 0x7fffffff mask keeps the hash non-negative before division
		// maps it into 0 to 2.
		n = (n<<13) ^ n;
		return (1.0 - ( (n * (n * n * 15731 + 789221) + 1376312589) & 0x7fffffff) / 1073741824.0);         
	}

	public int noise2dInt(int x, int y,int seed) 
	{
		// return value from 0 to 2 * seed
		int n = x+y*seed;
		n = (n<<13) ^ n;
		return (int) ((1.0 + ( 1.0 - ( (n * (n * n * 15731 + 789221) + 1376312589) & 0x7fffffff) / 1073741824.0 ))*seed);         
	}
}
