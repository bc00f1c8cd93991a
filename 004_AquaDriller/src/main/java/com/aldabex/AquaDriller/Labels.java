/*
 * Holds the game's Russian interface text as public static constants with no methods, so other
 * code reads the fields directly by class name. The constants are grouped into menu words,
 * submarine part and model names, stat labels, terrain names, item detail lines and shop labels.
 * Per-level string arrays hold each site's title card and two characters' intro speeches, and a
 * final array holds the credits screen. Array fields marked final cannot be reassigned, but their
 * elements can still be changed at runtime.
 */
package com.aldabex.AquaDriller;

public class Labels {

	// Basics
	public static final String AQD_BACK = "Назад";
	public static final String AQD_EXIT = "Выход";
	
	// Submarine Parts Names
	public static final String AQD_DRILL = "Сверло";
	/**
	 * Each part group starts with a category name (drill, hull, tank, cargo bay, engine) followed
	 * by exactly six model names. A new model needs its own constant here.
	 */
	public static final String AQD_DRILL_SUB = "Светло";	
	public static final String AQD_DRILL_POWER = "Сильное сверло";
	public static final String AQD_DRILL_THUNDER = "Светло Грома";
	public static final String AQD_DRILL_ATOMIC = "Атом Трен";
	public static final String AQD_DRILL_ZEUS = "Ультро светло";
	public static final String AQD_DRILL_POSEIDON = "Сверлилка Poseidon";
	
	public static final String AQD_HULL = "Корпус";
	public static final String AQD_HULL_SUB = "Корпус";
	public static final String AQD_HULL_POWER = "Сильный корпус";
	public static final String AQD_HULL_DEEP = "Глубокий корпус";
	public static final String AQD_HULL_PLATINUM = "Платиновый корпус";
	public static final String AQD_HULL_MECH = "Мех. Корпус";
	public static final String AQD_HULL_ADAMANT = "Прочный корпус";

	public static final String AQD_TANK = "Резервуар Кслрд";
	public static final String AQD_TANK_SMALL = "Маленький Бак";
	public static final String AQD_TANK_MEDIUM = "Средний Бак";
	public static final String AQD_TANK_LARGE = "Большой Бак";
	public static final String AQD_TANK_OPTIMUS = "Резервуар Оптимус";
	public static final String AQD_TANK_STRATO = "Бак Strato";
	public static final String AQD_TANK_POSEIDON = "Бак Poseidon";

	public static final String AQD_CARGO_BAY = "Грузовой отсек";
	public static final String AQD_CARGO_SMALL = "Маленький груз";
	public static final String AQD_CARGO_MEDIUM = "Средний груз";
	public static final String AQD_CARGO_LARGE = "Большой груз";
	public static final String AQD_CARGO_GIANT = "Гигантский груз";
	public static final String AQD_CARGO_PRESSURE_VESSEL = "Влиятельное судно";
	public static final String AQD_CARGO_OLYMPOS_CISTERN = "Цистерна олимп";
	
	public static final String AQD_ENGINE = "Двигатель";
	public static final String AQD_ENGINE_FOSSIL_200B = "Сила 200B";
	public static final String AQD_ENGINE_ELECTRO_800 = "Электро 800";
	public static final String AQD_ENGINE_GAS_X = "ГазХ 40";
	public static final String AQD_ENGINE_AZIMUTH_Z = "Азимут Z";
	public static final String AQD_ENGINE_ATOMIC_966 = "Атом 966";
	public static final String AQD_ENGINE_TITAN_THRUSTER = "Охотник титана";

	/**
	 * Labels starting with a hyphen read as list entries under a part's details. AQD_SPEED,
	 * AQD_DRILLS_THROUGH and AQD_MAX_DEPTH end with a space, so text appended to them is
	 * separated, for example AQD_DRILLS_THROUGH plus AQD_ICE gives "Проникает лёд".
	 */
	public static final String AQD_SPEED = "-скорость ";
	public static final String AQD_DRILL_SPEED = "-скорость сверла";
	public static final String AQD_SPARE_TANK = "Запасной кслрд";
	public static final String AQD_BOMB = "Бомба";

	// ie breaks mud vs bedrock
	public static final String AQD_MUD = "грязь";
	/**
	 * Terrain and gas names are lower case and hold no leading space. This lets them follow a
	 * label that already ends with one.
	 */
	public static final String AQD_ICE = "лёд";
	public static final String AQD_SOFT_BEDROCK = "мягкая порода";
	public static final String AQD_MEDIUM_BEDROCK = "мед. Порода";
	public static final String AQD_HARD_BEDROCK = "материковая порода";
	public static final String AQD_GAS = "газ";

	public static final String AQD_COLLECTS_MINES = "-шахты";
	public static final String AQD_COLLECTS_GAS = "-газ";
	public static final String AQD_CREATES_AIR_HOLES = "-создание воздуха";

	public static final String AQD_DRILLS_THROUGH = "Проникает ";
	public static final String AQD_MAX_DEPTH = "-работа ";
	public static final String AQD_MAX_DMG = "-защита";
	public static final String AQD_RECOMMENDED_MAX_DEPTH_COLON = "Мах глубина:";
	
	public static final String AQD_STORES_UP_TO = "-взрыв";
	public static final String AQD_UNITS = "";
	/**
	 * The leading space separates the unit from a number it is appended to, so 120 plus AQD_METERS
	 * gives "120 м".
	 */
	public static final String AQD_METERS = " м";
	public static final String AQD_STORES_MINES = "-мины";
	public static final String AQD_STORES_MINES_AND_GAS = "-мины и газ";

	/**
	 * Item details come in numbered pairs, one string per line. The spare tank's second line is a
	 * single space, so it still supplies two lines like the bomb's pair.
	 */
	public static final String AQD_ITEM_DETAILS_SPARE_TANK_1 = "Кслрд Заполнен на 50%";
	public static final String AQD_ITEM_DETAILS_SPARE_TANK_2 = " ";
	public static final String AQD_ITEM_DETAILS_BOMB_1 = "Нажми 5 для уничтожения плит";
	public static final String AQD_ITEM_DETAILS_BOMB_2 = "вокруг подлодки.";

	// Shop	
	public static final String AQD_SELL_CARGO = "Продажа";
	/**
	 * Action labels for the surface menu: selling cargo, refilling oxygen, repairing, opening the
	 * shop and diving.
	 */
	public static final String AQD_REFILLO2 = "Заполнить балон";
	public static final String AQD_REPAIR = "Починка подлодки";
	public static final String AQD_SHOP = "Магазин";
	public static final String AQD_SUBMERGE = "Затопить";
	/**
	 * These colon labels end with a space, so appending a value reads naturally, for example
	 * AQD_PRICE_COLON plus 500 gives "Цена: 500".
	 */
	public static final String AQD_NAME_COLON = "Имя: ";
	public static final String AQD_POWER_COLON = "Сила: ";
	public static final String AQD_PRICE_COLON = "Цена: ";
	/**
	 * The trailing space separates the prefix from a following mark number, as in "MK 3".
	 */
	public static final String AQD_MK = "MK ";
	public static final String AQD_BUY = "Купить";

	/**
	 * One row per level, each row holding exactly three strings: the place title, a subtitle line
	 * and a short tagline. There are eight rows, so valid level indexes run from 0 to 7.
	 */
	public static final String AQD_LEVEL[][] = {
		{"Место 1: Хорошее место", 
			"для начинающих",
			"Удачи!"},
		{"Место 2: Атлантика",
			"Уровень 2",
			"Будь внимательным!"},
		{"Место 3: Индия",
			"Уровень 3",
			"Осторожно!"}, 
		{"Место 4: Север",
			"Уровень 4",
			"Замораживание воды"}, 
		{"Место 5: европа",
			"Уровень 5",
			"Не для слабого сердца"}, 
		{"Место 6: Арктика",
			"Уровень 5",
			"Ваш Ледяной выбор"}, 
		{"Место 7: Персия",
			"Уровень 6",
			"Военная зона"},
		{"Место 8: Карибы",
			"Найдено 7 роботов",
			"Рай"}			
	};

	// Professor Level Intro
	public static final String PROFESSOR_LEVEL_TALK[] = {
		"Привет Вася! Добро пожаловать на моё старое судно, сынок! Тут ты можешь продать собраные минералы и обновить свою подлодку. Не заходи слишком глубоко, корпус может не выдержать давления или не хватит кислорода. Следи за уровнем! Осторожно сынок! Удачи тебе!", 
		"Вася! это здесь! Как было твоё путешествие? Я надеюсь что ты потренировался. Океан неподалеку тверже. Я сказал что скалы можно взрывать бомбами? Я провел исследование и выяснил что мы нашли интересные данные О старой легенде... Огромные сокровища скрыты глубоко ниже океанского дна!",
		"Ах, Индийский Океан... Что за замечательное место! Мы счастливы! Тут есть залежи платины. Океан глубокий... Будьте внимательны!",
		"Остерегайся Вася! По слухам это старая шахта. Или это было аэродромом? Незнаю",
		"Я сейчас узнал, что золотые роботы где то не далеко! Но нам нужно больше информации относительно точного расположения. Так что Вася, ищи! А я пойду погреюсь на палубе. Хороший день!",
		"Брр! Тут холодно! Почему мы приплыли сюда? Ой... Извините. О чем я говорю?!давайте работать! Тут много газа. Отвратительная вещь. Держите расстояние!",
		"У тебя есть окаменелость? Я собираю их. Возможно они когда-нибудь они станут ценными. Моё исследование почти закончено. Мне кажется что сокровища где то в Карибском море!",
		"Вау... я думаю здесь. Это место где находятся золотые роботы. Место описанное в Легенде! Давай надеятся что мы найдем сокровища!"
	};

	/**
	 * LEO_LEVEL_TALK and PROFESSOR_LEVEL_TALK each hold eight speeches, one per level, matching
	 * the eight rows of AQD_LEVEL. One index from 0 to 7 therefore fits all three arrays, and
	 * index 8 would throw ArrayIndexOutOfBoundsException. Each speech is a single long string, so
	 * any line wrapping must be done by whatever draws it.
	 */
	public static final String LEO_LEVEL_TALK[] = {
		"Мне не нужна помощь! Действительно... Я провел работу и надеюсь что тут есть ценные минералы! Оборудование для бурения тут очень дорогое!",
		"Нет проблем! Использовать бомбы очень легко- мне только придется нажать пусковую кнопку... И сокровище наше! Давайте надеяться, что мы найдем много сокровищ!",
		"Я Уверенн в себе! Моя подлодка оборудована и быстра.",
		"Да, правильно... Снова твои мечтания.",
		"Эй! Это что такое? Я делую тяжелую работу пока ты расслабляешься.",
		"Газ? Ни какая угроза, папа, ничего не удержит меня от поисков таинственных сокровищь что нашли роботы  !",
		"Карибское море.. Ницца! Я попробую изучить тут окаменелости, но тут много других сокровищ! Это очень прибыльно!",
		"Ницца! Красивое место. Но нет времени для разговоров, я начну бурение!"
	};

	/**
	 * Unlike the other fields, CREDITS is not final, so the array reference itself can be
	 * reassigned. It holds one displayed line per element: each section heading is followed by a
	 * dashed underline string, and empty elements act as blank spacer lines between sections.
	 */
	public static String CREDITS[] = { 
		"Кредиты", 
		"",
		"Искусство & Проект:", 
		"-------------", 
		"Олег Сидоренко", 
		"", 
		"Программа:", 
		"-----------", 
		"Пётр Лукин", 
		"Семён Гаврилов", 
		"Борис Карпов", 
		"Аркадий Мельник", 
		"", 
		"Гарантия:",
		"-----------",
		"Егор Соколов", 
		"", 
		"Музыка/SFX:",
		"---------", 
		"В. Тихонов"
	};

}
