/*
 * Picks random integers in an inclusive range, with overloads that redraw until the value differs
 * from one, two or three excluded values.
 */
package com.jalnotia.chinesewriting.awabeapp;

public class UtilRandom {
	
	/**
	 * At least one value in [min, max] must lie outside the excluded ones, since the loop exits
	 * only on such a draw; the range 0 to 0 returns 0 even if 0 is excluded.
	 */
	public static int getRandomIndex(int exceptedIndex, int min, int max){

		int random = 0;
		if(min == 0 && max==0)
			return 0;
		
		while(true){
			random = random(min, max);
			if(random != exceptedIndex){
				break;
			}
		}
		
		return random;
	}
	
	public static int getRandomIndex(int exceptedIndex1, int exceptedIndex2, int min, int max){
		int random = 0;
		if(min == 0 && max==0)
			return 0;
		
		while(true){
			random = random(min, max);
			if(random != exceptedIndex1 && random != exceptedIndex2){
				break;
			}
		}
		
		return random;
	}
	
	public static int getRandomIndex(int exceptedIndex1, int exceptedIndex2, int exceptedIndex3, int min, int max){
		
		int random = 0;
		if(min == 0 && max==0)
			return 0;
		
		while(true){
			random = random(min, max);
			if(random != exceptedIndex1 && random != exceptedIndex2 && random != exceptedIndex3){
				break;
			}
		}
		
		return random;
	}
	
	public static int random(int min, int max){
		if(min == 0 && max == 0)
			return 0;
		
		// advance the generator a time-dependent number of steps
		for(int i=0; i<System.currentTimeMillis() % 100; i++){
			Math.random();
		}
		
		// For min 2 and max 5 this is Math.random() times 4 plus 2, which lies in [2, 6), and the
		// cast gives 2 to 5.
		int ramdom = (int) (Math.random() * ((max - min) + 1)+min);
		
		if(ramdom > max){
			ramdom = max;
		}
		
		if(ramdom < min){
			ramdom = min;
		}
		
		return ramdom;
	}
}
